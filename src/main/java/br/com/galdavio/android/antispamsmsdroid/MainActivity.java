/*
 * Sets the action bar to tab navigation with two tabs, numbers and words, and puts each tab's
 * fragment into the content area when that tab is selected. A history menu entry opens the history
 * activity. Each tab listener holds the one fragment instance created in onCreate, so switching
 * back to a tab shows the same fragment object again rather than a new one.
 */
package br.com.galdavio.android.antispamsmsdroid;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.actionbarsherlock.app.ActionBar;
import com.actionbarsherlock.app.SherlockFragmentActivity;
import com.actionbarsherlock.view.Menu;
import com.actionbarsherlock.view.MenuItem;

public class MainActivity extends SherlockFragmentActivity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		//Abas
		ActionBar actionBar = getSupportActionBar();
		actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		actionBar.addTab(actionBar.newTab().setText(R.string.numeros).setTabListener(new AbaListener(new NumerosFragment())));
		actionBar.addTab(actionBar.newTab().setText(R.string.palavras).setTabListener(new AbaListener(new PalavrasFragment())));
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		menu.add(R.string.historico).setShowAsAction(MenuItem.SHOW_AS_ACTION_IF_ROOM);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The selected item is not checked, so any item opens the history screen, including the
		// single one added above.
		startActivity(new Intent(this, HistoricoActivity.class));
		return true;
	}

	// Mostra o fragmento da aba selecionada
	private static class AbaListener implements ActionBar.TabListener {
		private Fragment fragment;

		AbaListener(Fragment fragment) {
			this.fragment=fragment;
		}

		@Override
		public void onTabSelected(ActionBar.Tab tab, FragmentTransaction ft) {
			ft.replace(android.R.id.content, fragment);
		}

		@Override
		public void onTabUnselected(ActionBar.Tab tab, FragmentTransaction ft) {
		}

		@Override
		public void onTabReselected(ActionBar.Tab tab, FragmentTransaction ft) {
		}
	}
}
