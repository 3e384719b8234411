/*
 * Adapts three parallel string lists to list rows. The row count and the item come from the
 * message list, while each row shows the date-time and number at that position joined by an arrow.
 * The lists are kept as the references passed in, so changes made to them appear after
 * notifyDataSetChanged.
 */
package br.com.galdavio.android.antispamsmsdroid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class HistoricoListAdapter extends BaseAdapter {

	private Context context;
	private List<String> itensNumeros;
	private List<String> itensDataHora;
	private List<String> itensMensagem;


	// Construtor
	public HistoricoListAdapter(Context context, List<String> itensDataHora, List<String> itensMensagem,List<String> itensNumeros) {
		this.context=context;
		this.itensDataHora = itensDataHora;
		this.itensMensagem = itensMensagem;
		this.itensNumeros = itensNumeros;
      
	}

	@Override
	public int getCount() {
		// The count comes from the messages alone, but getView also reads the date-time and number
		// lists at each position, so those must be at least as long or it throws
		// IndexOutOfBoundsException.
		return this.itensMensagem.size();
	}

	@Override
	public Object getItem(int location) {
		return this.itensMensagem.get(location);
	}

	@Override
	public long getItemId(int location) {
		return location;
	}

	@Override
	public View getView(int location, View convertView, ViewGroup parent) {
		
		String mensagem = this.itensMensagem.get(location);
		String dataHora = this.itensDataHora.get(location);
		String numero = this.itensNumeros.get(location);

			
		//View raiz
		View raiz = convertView; 

		// Contem elementos? Senao, crie...
		if(raiz == null) {
			// A new row is inflated only when no recycled view is offered; a recycled row is
			// reused and only its text is replaced.
			LayoutInflater mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Carregamos o layout
			raiz = mInflater.inflate(R.layout.row_list_historico, null);
		}

		TextView txtDescricao = (TextView) raiz.findViewById(R.id.row_txtDescricao);

		// The message text is left out of the row; HistoricoActivity shows it in a dialog when the
		// row is tapped.
		txtDescricao.setText(dataHora+" -> "+numero);
	
		
		return raiz;
	}

	
	public List<String>getItens(){
		
	   return itensMensagem;		
	}
}
