/*
 * Screens each incoming SMS first against the stored blocked numbers and then against the blocked
 * words. On the first match it writes the message to the history arrays and aborts the broadcast
 * so it goes no further. onReceive copies the sender and trimmed body into fields before any
 * check, because salvaHistorico reads them from there. A message from a blocked sender is logged
 * without its text being checked.
 */
package br.com.galdavio.android.antispamsmsdroid;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.telephony.SmsMessage;
import android.util.Log;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class SmsReceiver extends BroadcastReceiver{
	private static final String CATEGORIA="ANTISPAM";
	
	private Context context;
	private String celular;
	private String mensagem;
	
	@Override
	public void onReceive(Context context, Intent intent) {
	
		String acao; //informa a acao 
		this.context=context;
		acao=intent.getAction();		
				
		Log.i(CATEGORIA,"Receiver SMS");
		
		//Ações SMS
		if("android.provider.Telephony.SMS_RECEIVED".equals(acao)){
			Log.i(CATEGORIA,">"+intent.getAction());
			Sms sms= new Sms();

			SmsMessage msg =sms.receberMensagem(intent);

			String celular=msg.getDisplayOriginatingAddress();					
			String mensagem=sms.receberTexto(intent);
			
			mensagem=mensagem.trim();
			
			this.mensagem=mensagem;
			this.celular=celular;



			String msgReceberSMS ="ReceberSms: recebeu sms["+celular+"] -> "+mensagem;
			Log.i(CATEGORIA, msgReceberSMS);
			
			List<String> itensNumeros=Util.loadArray("numeros_bloqueados", context);
			
			for(int index=0;index<itensNumeros.size();index++){
				String item=itensNumeros.get(index);
				
				//se o numero tiver ate 7 caracteres
				if (item.length()<=7){

					//Se sms recebido igual ao numero ou prefixado
					if(celular.equalsIgnoreCase(item)||(celular.equalsIgnoreCase("+"+item)))
					{

						//salva no historico
						salvaHistorico();
						
						abortBroadcast();
						return;
					}
				
				}
				
				else{
					//Se sms recebido contem o numero ou prefixado
					if(celular.contains(item)||(celular.contains("+"+item)))
					{

						//salva no historico
						salvaHistorico();
						
						abortBroadcast();
						return;
						
					}

					
				}

				
				
			}
			
			
			// The word check is skipped for an empty body. Both sides are upper-cased before
			// matching, so "promo" also catches "PROMO".
			if (!mensagem.equalsIgnoreCase("")){
				List<String> itens =Util.loadArray("palavras_bloqueadas", context);
				
				for(int index=0;index<itens.size();index++){
					String palavra=itens.get(index);
					//Se sms recebida contem a palavra			
					if(mensagem.toUpperCase().contains(palavra.toUpperCase()))
					{

						//salva no historico
						salvaHistorico();
						
						//cancela
						abortBroadcast();
						return;
					}

				}
				
			}

		}
		
		
		
		
		
	}
	
	/**
	 * Appends the time, sender and body to the three history arrays in one call, so their indexes
	 * stay aligned for HistoricoActivity. Each array is loaded, extended and saved on its own.
	 */
	@SuppressLint("SimpleDateFormat")
	private void salvaHistorico(){
		
		List<String> datahora=Util.loadArray("datahora_historico", context);
		
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String currentDateandTime = sdf.format(new Date());
		
		datahora.add(currentDateandTime);

		Util.saveArray(datahora,"datahora_historico",context);
		
		//NUMERO
		List<String> numeros=Util.loadArray("numeros_historico", context);
		numeros.add(celular);

		Util.saveArray(numeros,"numeros_historico",context);
		
		//MENSAGEM
		List<String> msg=Util.loadArray("mensagem_historico", context);
		msg.add(mensagem);

		Util.saveArray(msg,"mensagem_historico",context);
		
	}

	
	
}
