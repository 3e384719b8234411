/*
 * Exercises the SMS blocking through a real ordered broadcast. After seeding blocked numbers and
 * words, it sends SMS_RECEIVED intents with built PDUs. A receiver registered by the test shows
 * whether the app's receiver aborted the broadcast first. It then checks one history entry per
 * blocked message.
 */
package br.com.galdavio.android.antispamsmsdroid;

import static org.junit.Assert.*;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import java.io.ByteArrayOutputStream;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class SmsReceiverTest {

	// SMS-DELIVER GSM com o texto em UCS2; parte = {numero da parte, total} num SMS longo
	private static byte[] pdu(String numero, String texto, int... parte) throws Exception {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		boolean internacional = numero.startsWith("+");
		String digitos = numero.replace("+", "");
		pdu.write(new byte[] {0x00, (byte) (parte.length > 0 ? 0x44 : 0x04), (byte) digitos.length(), (byte) (internacional ? 0x91 : 0x81)});
		// Digits go in swapped pairs, padded with F when the count is odd: seven digits become
		// 5551234F and are written as 55 15 32 F4.
		String semiOctetos = digitos.length() % 2 == 1 ? digitos + "F" : digitos;
		for (int i = 0; i < semiOctetos.length(); i += 2) {
			pdu.write(Integer.parseInt("" + semiOctetos.charAt(i + 1) + semiOctetos.charAt(i), 16));
		}
		byte[] udh = parte.length > 0 ? new byte[] {0x05, 0x00, 0x03, 0x01, (byte) parte[1], (byte) parte[0]} : new byte[0];
		byte[] corpo = texto.getBytes("UTF-16BE");
		// The final byte is the header length plus the body length in bytes; UTF-16BE takes two
		// bytes per character, so "oi" gives 4.
		pdu.write(new byte[] {0x00, 0x08, 0x62, 0x21, 0x11, 0x10, 0x30, 0x00, 0x00, (byte) (udh.length + corpo.length)});
		pdu.write(udh);
		pdu.write(corpo);
		return pdu.toByteArray();
	}

	private Context context;
	private boolean entregue;

	// Envia o SMS_RECEIVED ordenado; true se foi abortado antes do receiver de prioridade menor
	private boolean recebe(String numero, String texto) throws Exception {
		return recebe(new Object[] {pdu(numero, texto)});
	}

	private boolean recebe(Object... pdus) {
		entregue = false;
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		intent.putExtra("pdus", pdus);
		context.sendOrderedBroadcast(intent, null);
		ShadowLooper.idleMainLooper();
		// entregue is set only when the test's receiver runs, so false means the broadcast was
		// aborted before reaching it.
		return !entregue;
	}

	@Test
	public void bloqueiaPorNumeroOuPalavra() throws Exception {
		context = MainActivityTest.inicia();
		context.registerReceiver(new BroadcastReceiver() {
			@Override
			public void onReceive(Context context, Intent intent) {
				entregue = true;
			}
		}, new IntentFilter("android.provider.Telephony.SMS_RECEIVED"));
		Util.saveArray(Arrays.asList("5551234", "11987654321", "987654321"), "numeros_bloqueados", context);
		Util.saveArray(Arrays.asList("PromoÇão", "hoje"), "palavras_bloqueadas", context);

		assertTrue(recebe("5551234", "oi"));
		assertTrue(recebe("+5551234", "oi"));
		// The texts state the expectation: a blocked entry of up to seven digits must equal the
		// sender apart from the plus, while a longer entry matches when the sender contains it.
		assertFalse(recebe("+55551234", "ate 7: igual, nao contido"));
		assertTrue(recebe("+5511987654321", "mais de 7: contido"));
		assertTrue(recebe("999", "  Grande promoção hoje "));
		assertFalse(recebe("999", "olá"));
		assertTrue(recebe("5551234", "promoção"));
		// The word appears only in the second of two parts, and history stores the joined text.
		assertTrue(recebe(pdu("888", "Leia até o fim: ", 1, 2), pdu("888", "é promoção", 2, 2)));

		// uma entrada por SMS, mesmo com várias regras casando
		assertEquals(6, Util.loadArray("datahora_historico", context).size());
		assertEquals(Arrays.asList("5551234", "+5551234", "+5511987654321", "999", "5551234", "888"), Util.loadArray("numeros_historico", context));
		// The padded message is stored trimmed of its outer spaces.
		assertEquals(Arrays.asList("oi", "oi", "mais de 7: contido", "Grande promoção hoje", "promoção", "Leia até o fim: é promoção"), Util.loadArray("mensagem_historico", context));
	}
}
