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

	// SMS-DELIVER GSM com o texto em UCS2
	private static byte[] pdu(String numero, String texto) throws Exception {
		ByteArrayOutputStream pdu = new ByteArrayOutputStream();
		boolean internacional = numero.startsWith("+");
		String digitos = numero.replace("+", "");
		pdu.write(new byte[] {0x00, 0x04, (byte) digitos.length(), (byte) (internacional ? 0x91 : 0x81)});
		String semiOctetos = digitos.length() % 2 == 1 ? digitos + "F" : digitos;
		for (int i = 0; i < semiOctetos.length(); i += 2) {
			pdu.write(Integer.parseInt("" + semiOctetos.charAt(i + 1) + semiOctetos.charAt(i), 16));
		}
		byte[] corpo = texto.getBytes("UTF-16BE");
		pdu.write(new byte[] {0x00, 0x08, 0x62, 0x21, 0x11, 0x10, 0x30, 0x00, 0x00, (byte) corpo.length});
		pdu.write(corpo);
		return pdu.toByteArray();
	}

	private Context context;
	private boolean entregue;

	// Envia o SMS_RECEIVED ordenado; true se foi abortado antes do receiver de prioridade menor
	private boolean recebe(String numero, String texto) throws Exception {
		entregue = false;
		Intent intent = new Intent("android.provider.Telephony.SMS_RECEIVED");
		intent.putExtra("pdus", new Object[] {pdu(numero, texto)});
		context.sendOrderedBroadcast(intent, null);
		ShadowLooper.idleMainLooper();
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
		Util.saveArray(Arrays.asList("5551234", "11987654321"), "numeros_bloqueados", context);
		Util.saveArray(Arrays.asList("PromoÇão"), "palavras_bloqueadas", context);

		assertTrue(recebe("5551234", "oi"));
		assertTrue(recebe("+5551234", "oi"));
		assertFalse(recebe("+55551234", "ate 7: igual, nao contido"));
		assertTrue(recebe("+5511987654321", "mais de 7: contido"));
		assertTrue(recebe("999", "  Grande promoção hoje "));
		assertFalse(recebe("999", "olá"));

		assertEquals(4, Util.loadArray("datahora_historico", context).size());
		assertEquals(Arrays.asList("5551234", "+5551234", "+5511987654321", "999"), Util.loadArray("numeros_historico", context));
		assertEquals(Arrays.asList("oi", "oi", "mais de 7: contido", "Grande promoção hoje"), Util.loadArray("mensagem_historico", context));
	}
}
