/*
 * Drives the main screen under Robolectric and provides static helpers that the other test classes
 * reuse to launch the app, tap views by text or by list row, and reach the latest dialog. The
 * tests check the two tabs and the history entry. They add and delete a blocked number or word
 * through dialogs, checking the stored list and that it survives a relaunch. They also check that
 * an empty field is refused.
 */
package br.com.galdavio.android.antispamsmsdroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.ActionBar;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	// Inicia o app como o Android: a activity MAIN/LAUNCHER do manifesto
	static MainActivity inicia() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is resolved from the manifest's launcher intent, so the cast below fails if
		// the main activity stops being the launch entry.
		Class<? extends Activity> classe = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		MainActivity activity = (MainActivity) Robolectric.buildActivity(classe, intent).setup().get();
		// Running the pending main-looper tasks lets queued work, such as fragment transactions,
		// finish before callers look up views.
		ShadowLooper.idleMainLooper();
		return activity;
	}

	static void clica(Activity activity, String texto) {
		ArrayList<View> views = new ArrayList<View>();
		activity.getWindow().getDecorView().findViewsWithText(views, texto, View.FIND_VIEWS_WITH_TEXT);
		// Only the first match is clicked, and an empty result throws, so the text must be visible
		// somewhere in the window.
		views.get(0).performClick();
		ShadowLooper.idleMainLooper();
	}

	static void clicaItem(ListView list, int posicao) {
		// A fresh row view is built from the adapter only to pass along with the click, and the
		// position is also passed as the row id.
		list.performItemClick(list.getAdapter().getView(posicao, null, list), posicao, posicao);
	}

	static Dialog dialogo() {
		return ShadowDialog.getLatestDialog();
	}

	@Test
	public void iniciaComAsAbasEOHistorico() throws Exception {
		MainActivity activity = inicia();
		ActionBar bar = activity.getSupportActionBar();
		assertEquals(2, bar.getTabCount());
		assertEquals("Números", bar.getTabAt(0).getText());
		assertEquals("Palavras", bar.getTabAt(1).getText());
		assertNotNull(activity.findViewById(R.id.listNumeros));

		// Selecting the second tab replaces the content fragment, so the numbers list view must be
		// gone afterwards.
		bar.selectTab(bar.getTabAt(1));
		ShadowLooper.idleMainLooper();
		assertNotNull(activity.findViewById(R.id.listPalavras));
		assertNull(activity.findViewById(R.id.listNumeros));

		clica(activity, "Histórico");
		Intent historico = shadowOf(activity).getNextStartedActivity();
		assertEquals(HistoricoActivity.class.getName(), historico.getComponent().getClassName());
	}

	// Adiciona pelo dialogo, confirma que fica salvo ao reiniciar, e exclui
	private void adicionaEExclui(int aba, int botao, int lista, String nome, String item, String pergunta) throws Exception {
		// aba picks the tab, botao and lista are that tab's add button and list, nome is the
		// preferences list name, item is the typed value, and pergunta is the expected delete
		// question.
		MainActivity activity = inicia();
		activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(aba));
		ShadowLooper.idleMainLooper();

		// Cancelar fecha sem adicionar
		activity.findViewById(botao).performClick();
		dialogo().findViewById(R.id.dialog_adicionar_btnCancel).performClick();
		assertFalse(dialogo().isShowing());

		activity.findViewById(botao).performClick();
		Dialog dialog = dialogo();
		((EditText) dialog.findViewById(R.id.dialog_adicionar_edtNome)).setText(item);
		dialog.findViewById(R.id.dialog_adicionar_btnOk).performClick();
		assertFalse(dialog.isShowing());
		assertEquals(1, ((ListView) activity.findViewById(lista)).getAdapter().getCount());
		// The item must reach shared preferences right away, not only the list view.
		assertEquals(Arrays.asList(item), Util.loadArray(nome, activity));

		// Reinicia o app: o item continua na lista
		activity = inicia();
		activity.getSupportActionBar().selectTab(activity.getSupportActionBar().getTabAt(aba));
		ShadowLooper.idleMainLooper();
		ListView list = (ListView) activity.findViewById(lista);
		assertEquals(1, list.getAdapter().getCount());

		// Nao mantem; o fechar tambem
		clicaItem(list, 0);
		assertEquals(pergunta, ((TextView) dialogo().findViewById(R.id.dialog_custom_txtTitle)).getText().toString());
		// Cancel and Fechar each close the question without deleting, which the unchanged stored
		// list afterwards confirms.
		dialogo().findViewById(R.id.dialog_custom_btnCancel).performClick();
		clicaItem(list, 0);
		dialogo().findViewById(R.id.dialog_custom_btnFechar).performClick();
		assertFalse(dialogo().isShowing());
		assertEquals(Arrays.asList(item), Util.loadArray(nome, activity));

		// Sim exclui
		clicaItem(list, 0);
		dialogo().findViewById(R.id.dialog_custom_btnOk).performClick();
		// The same list reference is checked after Ok, so the delete must update the existing
		// adapter in place.
		assertEquals(0, list.getAdapter().getCount());
		assertEquals(Collections.emptyList(), Util.loadArray(nome, activity));
	}

	@Test
	public void numeros() throws Exception {
		adicionaEExclui(0, R.id.tabNumeros_BtnAdicionar, R.id.listNumeros, "numeros_bloqueados", "5551234", "Deseja excluir número 5551234 ?");
	}

	@Test
	public void palavras() throws Exception {
		adicionaEExclui(1, R.id.tabPalavras_BtnAdicionar, R.id.listPalavras, "palavras_bloqueadas", "promoção", "Deseja excluir palavra promoção ?");
	}

	@Test
	public void campoVazioBalancaEAvisa() throws Exception {
		MainActivity activity = inicia();
		activity.findViewById(R.id.tabNumeros_BtnAdicionar).performClick();
		Dialog dialog = dialogo();
		EditText editText = (EditText) dialog.findViewById(R.id.dialog_adicionar_edtNome);
		dialog.findViewById(R.id.dialog_adicionar_btnOk).performClick();
		// Ok with an empty field keeps the dialog open and starts an animation on the field
		// instead of saving.
		assertTrue(dialog.isShowing());
		assertNotNull(editText.getAnimation());
		assertEquals("Favor informar o número", ShadowToast.getTextOfLatestToast());
		assertEquals(Collections.emptyList(), Util.loadArray("numeros_bloqueados", activity));
		dialog.findViewById(R.id.dialog_adicionar_btnFechar).performClick();
		assertFalse(dialog.isShowing());
	}
}
