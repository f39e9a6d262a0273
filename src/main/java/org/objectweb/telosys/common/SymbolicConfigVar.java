package org.objectweb.telosys.common;

import org.objectweb.telosys.util.VarSetter;

/**
 * Symbolic variables usable in the configuration files ( ie "@{SCREENNAME}" in the screen map )
 * 
 */
public final class SymbolicConfigVar
{
	public static final String SCREENNAME = "SCREENNAME" ;

	private SymbolicConfigVar() {
	}

	//---------------------------------------------------------------------------
	/**
	 * Replaces "@{SCREENNAME}" by the given screen name ( other variables are kept as is )
	 * @param s
	 * @param sScreenName
	 * @return
	 */
	public static String applyScreenName( String s, final String sScreenName )
	{
		VarSetter varSetter = new VarSetter() {
			protected String getVarValue( String sVarName ) {
				return SCREENNAME.equals( sVarName ) ? sScreenName : "@{" + sVarName + "}" ;
			}
		};
		return varSetter.replaceVar( s );
	}
}
