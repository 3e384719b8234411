/*
 * Checks the history screen end to end. It seeds the three parallel history lists (date-time,
 * number, message) through Util and opens the screen from the main menu. It expects an ad banner
 * as the first child, rows that join date-time and number, and a dialog with the message that both
 * of its buttons dismiss. It also expects a clear button that empties the list and all three
 * stored lists, and a title home button that finishes the activity.
 */
package br.com.galdavio.android.antispamsmsdroid;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HistoricoActivityTest {

	@Test
	public void listaMostraELimpa() throws Exception {
		MainActivity main = MainActivityTest.inicia();
		Util.saveArray(Arrays.asList("2026-12-11 10:00:00"), "datahora_historico", main);
		Util.saveArray(Arrays.asList("+5551234"), "numeros_historico", main);
		Util.saveArray(Arrays.asList("Compre já"), "mensagem_historico", main);
		MainActivityTest.clica(main, "Histórico");
		// The history activity is built from the intent the main activity actually started, so the
		// test also covers the menu navigation.
		HistoricoActivity activity = Robolectric.buildActivity(HistoricoActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();

		assertTrue(((LinearLayout) activity.findViewById(R.id.historico_linearLayout)).getChildAt(0) instanceof AdView);
		ListView list = (ListView) activity.findViewById(R.id.listHistorico);
		// Each row text is the date-time, an arrow, then the number at the same index, so the
		// three stored lists must stay aligned by position.
		assertEquals("2026-12-11 10:00:00 -> +5551234", ((TextView) list.getAdapter().getView(0, null, list)).getText().toString());

		// O texto no dialogo; OK e fechar o dispensam
		MainActivityTest.clicaItem(list, 0);
		Dialog dialog = MainActivityTest.dialogo();
		assertEquals("Compre já", ((TextView) dialog.findViewById(R.id.dialog_view_txtTitle)).getText().toString());
		dialog.findViewById(R.id.dialog_view_btnOk).performClick();
		assertFalse(dialog.isShowing());
		MainActivityTest.clicaItem(list, 0);
		MainActivityTest.dialogo().findViewById(R.id.dialog_view_btnFechar).performClick();
		assertFalse(MainActivityTest.dialogo().isShowing());

		activity.findViewById(R.id.historico_BtnLimpar).performClick();
		assertEquals(0, list.getAdapter().getCount());
		for (String nome : Arrays.asList("datahora_historico", "numeros_historico", "mensagem_historico")) {
			assertEquals(Collections.emptyList(), Util.loadArray(nome, activity));
		}

		// Botao "voltar" do titulo
		shadowOf(activity).clickMenuItem(android.R.id.home);
		assertTrue(activity.isFinishing());
	}
}
