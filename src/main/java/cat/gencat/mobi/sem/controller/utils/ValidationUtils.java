/*
 * Field validators; the ID and CIP checks accept empty values, so only filled-in input has to be
 * well formed.
 */
package cat.gencat.mobi.sem.controller.utils;

import com.aeat.valida.Validador;

import java.util.regex.Pattern;

public class ValidationUtils {

	private static final String TAG = "ValidationUtils";

	public static boolean isValidId(String fixNif) {
		LogUtil.d(TAG, "Validating NifNie fixed nif: " + fixNif);
		
		if (StringUtils.isEmpty(fixNif))
			return true;
		
		Validador validadorId = new Validador();
		// A positive code from Validador.checkNif is treated as valid.
		int retorno = validadorId.checkNif(fixNif);
		if (retorno > 0)
			return true;
		return false;
	}
	
	public static boolean isValidCip(String fixCip) {
		LogUtil.d(TAG, "Validating Cip fixed nif: " + fixCip);
		
		if (StringUtils.isEmpty(fixCip))
			return true;
		
		// The whole string must be four ASCII letters followed by ten digits, e.g. ABCD0123456789.
		Pattern cipPattern = Pattern.compile("[a-zA-Z]{4}[0-9]{10}");
		
		if (cipPattern.matcher(fixCip).matches())
			return true;
		return false;
	}
	public static boolean isValidNameOrSurname(String name) {
		// Rejects any string that contains a digit anywhere.
		if(name.matches(".*\\d+.*")){
			return false;
		}
		return true;
	}
}
