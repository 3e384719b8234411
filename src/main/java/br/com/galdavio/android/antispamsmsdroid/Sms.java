package br.com.galdavio.android.antispamsmsdroid;

import android.content.Intent;
import android.telephony.SmsMessage;

public class Sms {

	// Mensagem recebida no extra "pdus" do SMS_RECEIVED
	public SmsMessage receberMensagem(Intent intent) {
		Object[] pdus = (Object[]) intent.getExtras().get("pdus");
		return SmsMessage.createFromPdu((byte[]) pdus[0]);
	}
}
