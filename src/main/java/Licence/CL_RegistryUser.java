package Licence;

/**
 * The licence of the user. No licence can be registered in this version : it stays unregistered.
 */
public class CL_RegistryUser
{
	public static boolean	isLicenceOK	= false;
}
