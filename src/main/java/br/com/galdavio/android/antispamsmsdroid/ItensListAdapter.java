/*
 * Feeds a list of strings to a list view, one row per string: each row comes from the history row
 * layout, and its description text view shows the string at that position. The adapter keeps the
 * caller's list object itself rather than a copy, so the count and rows follow later changes to
 * that list.
 */
package br.com.galdavio.android.antispamsmsdroid;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.List;

public class ItensListAdapter extends BaseAdapter {

	private Context context;
	private List<String> itens;


	// Construtor
	public ItensListAdapter(Context context, List<String> itens) {
		this.context=context;
		this.itens = itens;
	}

	@Override
	public int getCount() {
		return this.itens.size();
	}

	@Override
	public Object getItem(int location) {
		return this.itens.get(location);
	}

	@Override
	public long getItemId(int location) {
		// The position serves as the id, so ids shift whenever items are inserted or removed.
		return location;
	}

	@Override
	public View getView(int location, View convertView, ViewGroup parent) {

		//View raiz
		View raiz = convertView; 

		// Contem elementos? Senao, crie...
		if(raiz == null) {
			LayoutInflater mInflater = (LayoutInflater) this.context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

			// Carregamos o layout
			raiz = mInflater.inflate(R.layout.row_list_historico, null);
		}

		TextView txtDescricao = (TextView) raiz.findViewById(R.id.row_txtDescricao);

		txtDescricao.setText(this.itens.get(location));

		return raiz;
	}
}
