/*
 * Lists the stored blocked sender numbers and lets the user add one through a numeric-input dialog
 * or remove one after a yes/no dialog. Each change edits the in-memory list first, refreshes the
 * list view, and then writes the whole list back under the key it was loaded from, so the screen
 * and storage stay in step. init must run before any click, because it sets the list, adapter and
 * context fields that the handlers use.
 */
package br.com.galdavio.android.antispamsmsdroid;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.ContextMenu;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.actionbarsherlock.app.SherlockFragment;

import java.util.List;

@SuppressLint("NewApi")
public class NumerosFragment  extends SherlockFragment implements View.OnClickListener,AdapterView.OnItemClickListener {

	private View v;
	private ListView listView;

	/**
	 * Backing list shared by the adapter, the add and delete handlers and the save calls; it is
	 * edited in place.
	 */
	private List<String>itens;
	private Button btnAdicionar;
	private ItensListAdapter adapterItens;
	/**
	 * Set at the end of init and used by onItemClick to build its dialog, so it is null until the
	 * view has been created.
	 */
	private Context context;


	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return init(inflater, container, savedInstanceState);
	}

	private View init(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		setHasOptionsMenu(true);
		
		v = inflater.inflate(R.layout.tab_numeros, container,false); 
		listView=(ListView) v.findViewById(R.id.listNumeros);		
		listView.setTextFilterEnabled(true);
		listView.setFastScrollEnabled(true);
		
		// This key must match the one SmsReceiver reads and the one the save calls write, or added
		// numbers would not be blocked.
		itens =Util.loadArray("numeros_bloqueados", getActivity());
		adapterItens = new ItensListAdapter (getActivity(), itens);
		listView.setAdapter(adapterItens);
        listView.setOnItemClickListener(this);
		
        //MENU DE CONTEXTO
		this.registerForContextMenu(listView);

        //ADICIONAR
		btnAdicionar=(Button)v.findViewById(R.id.tabNumeros_BtnAdicionar);
		btnAdicionar.setVisibility(View.VISIBLE);
		btnAdicionar.setOnClickListener(this);
		
		context=getActivity();

		
		
		return v;
		
	}

	/**
	 * Only defers to the superclass, so the context menu registered on the list gets no items of
	 * its own here.
	 */
	@Override
	public void onCreateContextMenu(ContextMenu menu, View v, ContextMenu.ContextMenuInfo menuinfo) {
		super.onCreateContextMenu(menu, v, menuinfo);
		}

	@Override
	public void onClick(View v) {

	  if(v.getId()==R.id.tabNumeros_BtnAdicionar){

                    adicionarNumero();

			}


	}

	/**
	 * Builds and shows the add dialog; the list changes only when OK is tapped with text present.
	 */
	private void adicionarNumero(){
		
		final Context context=getActivity();
		// Altera o layout
		final Dialog dialog = new Dialog(getActivity());
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_adicionar);
		

		//Botoes
		final Button ok = (Button) dialog.findViewById(R.id.dialog_adicionar_btnOk);
		final Button cancel = (Button) dialog.findViewById(R.id.dialog_adicionar_btnCancel);
		final ImageButton fechar = (ImageButton) dialog.findViewById(R.id.dialog_adicionar_btnFechar);
		final TextView textTitle = (TextView) dialog.findViewById(R.id.dialog_adicionar_txtTitle);
		final EditText editText=(EditText) dialog.findViewById(R.id.dialog_adicionar_edtNome);
				

		textTitle.setText(getResources().getString(R.string.informe_numero));
		ok.setText(getResources().getString(R.string.confirmar));
		cancel.setText(getResources().getString(R.string.cancelar));
		
		editText.setEms(14);
		// Digits-only keyboard; SmsReceiver matches these entries with or without a leading '+',
		// so the plus sign never needs typing.
		editText.setInputType(InputType.TYPE_CLASS_NUMBER);
		editText.requestFocus();
		
        //Confirmar
		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				
				// Empty input shakes the field, refocuses it and shows a toast, and the dialog
				// stays open for another try. No duplicate check is made, so the same number can
				// be stored twice.
				if (!editText.getText().toString().equalsIgnoreCase("")){		

                    //SETA OS ITENS
					itens.add(editText.getText().toString());
					// A new adapter is set over the same list after the append, so the notify call
					// that follows refreshes that fresh adapter.
					adapterItens = new ItensListAdapter (context, itens);		
					listView.setAdapter(adapterItens);		
					
					adapterItens.notifyDataSetChanged();
					//Salva o array
					Util.saveArray(itens,"numeros_bloqueados",context);
                    dialog.cancel();

					
				}
				else{
				//Animacao de Balanco...
				Animation shake = AnimationUtils.loadAnimation(getActivity(), R.anim.shake);  
				editText.startAnimation(shake);
				editText.requestFocus(View.FOCUS_RIGHT);
				Toast.makeText(context, getResources().getString(R.string.favor_informe_numero), Toast.LENGTH_SHORT).show();
					
				}
				
		}
			});

        //Cancelar
		cancel.setOnClickListener(new View.OnClickListener() {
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


	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,	long id) {
		String item=itens.get(position);
		// The position is captured when the dialog opens and OK removes that index: with [a, b,
		// c], tapping row 1 deletes b and leaves [a, c].
		final int indice=position;


		final Dialog dialog = new Dialog(context);
		dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		dialog.setContentView(R.layout.dialog_custom);


		final Button ok = (Button) dialog.findViewById(R.id.dialog_custom_btnOk);
		final Button cancel = (Button) dialog.findViewById(R.id.dialog_custom_btnCancel);
		final ImageButton fechar = (ImageButton) dialog.findViewById(R.id.dialog_custom_btnFechar);
		final TextView textTitle = (TextView) dialog.findViewById(R.id.dialog_custom_txtTitle);

        textTitle.setText(getResources().getString(R.string.deseja_excluir)+" "+getResources().getString(R.string.numero)+" "+item+" ?");

		ok.setText(getResources().getString(R.string.sim));
		cancel.setText(getResources().getString(R.string.nao));




		ok.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {

				//Deletar...
                itens.remove(indice);
				adapterItens.notifyDataSetChanged();	
				// Saved after the removal, so storage drops the same entry.
				Util.saveArray(itens,"numeros_bloqueados",NumerosFragment.this.context);
				
				dialog.cancel();

			}
		});

		cancel.setOnClickListener(new View.OnClickListener() {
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
