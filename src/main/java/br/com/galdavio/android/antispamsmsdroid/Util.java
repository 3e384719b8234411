/*
 * Keeps string lists in one private shared-preferences file, each list stored under its name as a
 * size key plus one key per index. Loading reads as many entries as the size key says, and
 * deleting removes those entries and then the size key.
 */
package br.com.galdavio.android.antispamsmsdroid;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.List;

public class Util {

	private static final String PREFERENCIAS="antispamsmsdroid";

	// Carrega a lista salva com o nome informado (vazia se nao houver)
	public static List<String> loadArray(String nome, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
		List<String> itens = new ArrayList<String>();
		int tamanho = prefs.getInt(nome+"_tamanho", 0);
		for (int index=0;index<tamanho;index++) {
			// A missing entry comes back as an empty string, so the list still has the stored
			// size.
			itens.add(prefs.getString(nome+"_"+index, ""));
		}
		return itens;
	}

	// Salva a lista com o nome informado
	public static void saveArray(List<String> itens, String nome, Context context) {
		SharedPreferences.Editor editor = context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE).edit();
		// Saving a shorter list leaves the old higher-index keys in the file, but load ignores
		// them because it stops at the new size.
		editor.putInt(nome+"_tamanho", itens.size());
		for (int index=0;index<itens.size();index++) {
			editor.putString(nome+"_"+index, itens.get(index));
		}
		editor.commit();
	}

	// Apaga a lista com o nome informado
	public static void apagarArray(String nome, Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFERENCIAS, Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = prefs.edit();
		int tamanho = prefs.getInt(nome+"_tamanho", 0);
		for (int index=0;index<tamanho;index++) {
			editor.remove(nome+"_"+index);
		}
		editor.remove(nome+"_tamanho");
		editor.commit();
	}
}
