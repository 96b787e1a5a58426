package cat.gencat.mobi.push.configuration;

import android.content.Context;

import cat.gencat.mobi.push.handshake.exception.RequestMessageDetailsException;
import cat.gencat.mobi.push.handshake.exception.SendACKProcessedException;
import cat.gencat.mobi.push.handshake.exception.SendACKReceivedException;
import cat.gencat.mobi.push.handshake.exception.SendInterestException;
import cat.gencat.mobi.push.handshake.exception.SendRegistrationException;
import cat.gencat.mobi.push.handshake.impl.ACKMessageProcessedMessageRequest;
import cat.gencat.mobi.push.handshake.impl.ACKMessageProcessedMessageResponse;
import cat.gencat.mobi.push.handshake.impl.ACKMessageReceivedMessageRequest;
import cat.gencat.mobi.push.handshake.impl.ACKMessageReceivedMessageResponse;
import cat.gencat.mobi.push.handshake.impl.InterestMessageRequest;
import cat.gencat.mobi.push.handshake.impl.InterestMessageResponse;
import cat.gencat.mobi.push.handshake.impl.MessageDetailsMessageRequest;
import cat.gencat.mobi.push.handshake.impl.MessageDetailsMessageResponse;
import cat.gencat.mobi.push.handshake.impl.RegistrationMessageRequest;
import cat.gencat.mobi.push.handshake.impl.RegistrationMessageResponse;
import cat.gencat.mobi.push.message.DetailedMessage;

/**
 * 
 * Defineix els serveis de connexió amb el servidor de Push
 * 
 */
public interface PushServerService {

	/**
	 * Missatge d'error es si produeix una excepció durant el handshake
	 */
	public static final String SENDING_REQUEST_ERROR = "Json Error";

	/**
	 * Registra la aplicació al servidor del servei de Push (Inclou el
	 * registreId de GCM)
	 * 
	 * @param context Usat per fer revocació del task
	 * @param registrationId
	 */
	public void sendRegistrationToServer(Context context, String registrationId);
	
	/**
	 * Registra la aplicació al servidor del servei de Push (Inclou el
	 * registreId de GCM)
	 * 
	 * @param message
	 * @throws SendRegistrationException
	 */
	public RegistrationMessageResponse sendRegistrationToServer(RegistrationMessageRequest message) throws SendRegistrationException;

	/**
	 * Envia al servidor els interessos de l'usuari
	 * 
	 * @param message
	 * @throws SendInterestException
	 */
	public InterestMessageResponse sendInterestToServer(InterestMessageRequest message) throws SendInterestException;

	/**
	 * Envia al servidor un missatge de confirmació indicant que ha rebut el
	 * missatge
	 * 
	 * @param message
	 * @throws SendACKReceivedException
	 */
	public ACKMessageReceivedMessageResponse sendACKMessageReceivedToServer(ACKMessageReceivedMessageRequest message)
			throws SendACKReceivedException;

	/**
	 * Envia al servidor un missatge indicant que l'aplicació ha processat el
	 * missatge
	 * 
	 * @param message
	 * @throws SendACKProcessedException
	 */
	public ACKMessageProcessedMessageResponse sendACKMessageProcessedToServer(ACKMessageProcessedMessageRequest message)
			throws SendACKProcessedException;

	/**
	 * Envia al servidor un missatge demanar els detalls d'un missatge
	 * 
	 * @param message
	 * @throws RequestMessageDetailsException
	 */
	public MessageDetailsMessageResponse requestMessageDetailsToServer(MessageDetailsMessageRequest message)
			throws RequestMessageDetailsException;

	/**
	 * Permet obtenir un missatge amb tots els detalls.
	 * 
	 * @param messageId
	 * @param language
	 * @return
	 * @throws RequestMessageDetailsException
	 * @throws SendACKProcessedException
	 * @throws SendACKReceivedException
	 */
	public DetailedMessage getDetailedMessage(Long messageId, String language) throws SendACKReceivedException,
			RequestMessageDetailsException, SendACKProcessedException;

	/**
	 * Indica el path del servei de registre de l'aplicació
	 * 
	 * @param registrationServicePath
	 */
	public void setRegistrationServicePath(String registrationServicePath);

	/**
	 * Indica el path del servei de registre d'interessos
	 * 
	 * @param interestServicePath
	 */
	public void setInterestServicePath(String interestServicePath);

	/**
	 * Indica el path del servei de indicació de missatge rebut
	 * 
	 * @param messageReceivedServicePath
	 */
	public void setMessageReceivedServicePath(String messageReceivedServicePath);

	/**
	 * Indica el path del servei de processat de missatge
	 * 
	 * @param messageProcessedServicePath
	 */
	public void setMessageProcessedServicePath(String messageProcessedServicePath);

	/**
	 * Indica el path del servei de detalls de missatge
	 * 
	 * @param messageDetailsServicePath
	 */
	public void setMessageDetailsServicePath(String messageDetailsServicePath);

}
