package br.com.galdavio.android.antispamsmsdroid;

import android.content.Intent;
import android.telephony.SmsMessage;

public class Sms {

	// Mensagem recebida no extra "pdus" do SMS_RECEIVED
	public SmsMessage receberMensagem(Intent intent) {
		Object[] pdus = (Object[]) intent.getExtras().get("pdus");
		// Only the first part is decoded. That is enough for the sender, but not for the full text
		// of a long SMS.
		return SmsMessage.createFromPdu((byte[]) pdus[0]);
	}

	// Texto de todas as pdus: um SMS longo chega dividido em partes
	public String receberTexto(Intent intent) {
		Object[] pdus = (Object[]) intent.getExtras().get("pdus");
		String texto = "";
		for (Object pdu : pdus) {
			texto += SmsMessage.createFromPdu((byte[]) pdu).getDisplayMessageBody();
		}
		return texto;
	}
}
