/*
 * Shows the log of blocked SMS messages, which is kept as three parallel stored arrays of
 * date-time, message and number. The user can open a message's text in a dialog or wipe the whole
 * log, and newer devices also get a banner ad. onCreate fills the list through carrega before the
 * optional ad is placed. The pause, resume and destroy callbacks pass those events on to the ad
 * only when it exists. The list rows and the three arrays share one index, so every history entry
 * has to be added to all three.
 */
package br.com.galdavio.android.antispamsmsdroid;

import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.view.Display;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.actionbarsherlock.app.SherlockActivity;
import com.actionbarsherlock.view.MenuItem;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;

import java.util.List;

public class HistoricoActivity extends SherlockActivity implements View.OnClickListener,AdapterView.OnItemClickListener {
	
	private ListView listView;
	private HistoricoListAdapter adapterHistorico;
	/**
	 * The adapter and onItemClick read these three lists position by position together, so they
	 * must keep the same length and the same order.
	 */
	private List<String>itensDataHora;
	private List<String>itensMensagem;
	private List<String>itensNumeros;
	private Button btnLimpar;	
	private View v;
	
	/**
	 * Stays null when propaganda is not run on older SDKs, which is why each lifecycle callback
	 * checks it before use.
	 */
	private AdView adView;
	

	@Override
	protected void onCreate(Bundle savedInstanceState) {	
		super.onCreate(savedInstanceState);
		setContentView(R.layout.historico);
		
		//Titulo
        setTitle(getResources().getString(R.string.historico));
        getSupportActionBar().setDisplayShowTitleEnabled(true);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);//Inclui botao "voltar" no titulo
		
		
		carrega();
		
		//Verifica se a versao e 2.3 ou superior
		if(Build.VERSION.SDK_INT>Build.VERSION_CODES.FROYO){

			// The check is strictly above FROYO (API 8), so API 9 and later get the ad, and older
			// devices leave adView null.
			propaganda();
		}
		
			
	}


	/**
	 * Reads the stored history, binds it to the list through one adapter, and sends item clicks
	 * and the clear button back to this activity.
	 */
	private void carrega(){
				
		listView=(ListView) findViewById(R.id.listHistorico);
		listView.setTextFilterEnabled(true);
		listView.setFastScrollEnabled(true);

        //Itens
		itensDataHora=Util.loadArray("datahora_historico", HistoricoActivity.this);
		
		itensMensagem=Util.loadArray("mensagem_historico", HistoricoActivity.this);
		
		itensNumeros=Util.loadArray("numeros_historico", HistoricoActivity.this);
		
		// Argument order is date-time, message, numbers, matching the adapter constructor;
		// swapping them would put the wrong fields on screen.
		adapterHistorico = new HistoricoListAdapter (HistoricoActivity.this, itensDataHora, itensMensagem, itensNumeros);		
		  
		listView.setAdapter(adapterHistorico);
		listView.setOnItemClickListener(this);
		this.registerForContextMenu(listView);
		
		//LIMPAR
		btnLimpar=(Button)findViewById(R.id.historico_BtnLimpar);
		btnLimpar.setVisibility(View.VISIBLE);
		btnLimpar.setOnClickListener(this);
			
		
		

		
	}


	private void propaganda() {
		// Create an ad.

		
		adView = new AdView(this);
	    adView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
	    adView.setAdSize(AdSize.BANNER);

		LinearLayout layout = (LinearLayout) findViewById(R.id.historico_linearLayout);
		
		 // Banner height scales with screen width from a base of 50 pixels tall at 300 pixels
		 // wide: a 600-pixel display gives density 2.0 and height 100, and a 480-pixel one gives
		 // 1.6 and 80.
		 final Display display = getWindowManager().getDefaultDisplay();

		 final int width = display.getWidth();
		 final double density = width / 300.0;
		 final int height = (int) (50 * density);
    //Define o Tamanho
		adView.setLayoutParams(new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,height));
		// Index 0 puts the banner above everything already in the layout.
		layout.addView(adView,0);
		
	    AdRequest adRequest = new AdRequest.Builder()
	     .build();

	    // Start loading the ad in the background.
	    adView.loadAd(adRequest);
		
		
	}

	
	

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		
		// Only the home (up) item is handled; any other item returns false so that other handlers
		// can take it.
		boolean retorno=false; 
    	int itemId=item.getItemId();

		// Botao "voltar" do titulo
		if (itemId==android.R.id.home) {

			finish();
			retorno=true;
		}
		return retorno;
	}


	@Override
	public void onPause() {
		if (adView != null) {
			adView.pause();
		}
		super.onPause();
		
	}
// Called when returning to the activity
	@Override
	public void onResume() {
		if (adView != null) {
			adView.resume();
		}
		super.onResume();
	}
// Called before the activity is destroyed
	@Override
	public void onDestroy() {
		if (adView != null) {
			adView.destroy();
		}
		super.onDestroy();
	}


	@Override
	public void onBackPressed() {
		finish();
	}

	
	@Override
	public void onClick(View v) {
	  // Clearing deletes all three stored arrays and then reloads them. A new adapter is built
	  // over the reloaded lists so that the view and the fields read by onItemClick match what is
	  // stored.
	  if(v.getId()==R.id.historico_BtnLimpar){
		Util.apagarArray("numeros_historico", HistoricoActivity.this);
		Util.apagarArray("datahora_historico", HistoricoActivity.this);
		Util.apagarArray("mensagem_historico", HistoricoActivity.this);
			
		
		itensDataHora=Util.loadArray("datahora_historico", HistoricoActivity.this);
		
		itensMensagem=Util.loadArray("mensagem_historico", HistoricoActivity.this);
		
		itensNumeros=Util.loadArray("numeros_historico", HistoricoActivity.this);
		
		 adapterHistorico = new HistoricoListAdapter (HistoricoActivity.this, itensDataHora, itensMensagem, itensNumeros);		
		  
			
		listView.setAdapter(adapterHistorico);		

		adapterHistorico.notifyDataSetChanged();
	  }		
		
	}


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		// position indexes the message list, the same list whose size the adapter reports, so the
		// dialog shows the full text of the tapped row.
		String item=itensMensagem.get(position);
		// Altera o layout
		final Dialog dialog = new Dialog(HistoricoActivity.this);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_view);
		

		//Botoes
		final Button ok = (Button) dialog.findViewById(R.id.dialog_view_btnOk);
		final ImageButton fechar = (ImageButton) dialog.findViewById(R.id.dialog_view_btnFechar);
		final TextView textTitle = (TextView) dialog.findViewById(R.id.dialog_view_txtTitle);

		textTitle.setText(item);
		
		ok.setText("OK");

		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

                dialog.cancel();
     


		}
		});

		fechar.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				dialog.cancel();
			}
		});		
		
		
		dialog.show();





	}

}
