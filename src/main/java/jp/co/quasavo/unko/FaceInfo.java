/*
 * Holds a face's name, an optional sound type and an alive flag that starts true; only the flag
 * changes after construction, and the one-argument constructor leaves the type empty.
 */
package jp.co.quasavo.unko;

public class FaceInfo {
	/**
	 * pg_unko's text for faces, "back" for walls.
	 */
	private String name;
	/**
	 * pg_newyear or pg_spring's text for the faces that play those sounds; empty otherwise.
	 */
	private String type;
	/**
	 * True until a contact with the held face clears it.
	 */
	private boolean aliveFlag;

	public FaceInfo(String name){
		this(name, "");
	}

	public FaceInfo(String name, String type){
		this.name = name;
		this.type = type;
		this.aliveFlag = true;
	}

	public String getName(){
		return name;
	}

	public String getType(){
		return type;
	}

	public boolean getAliveFlag(){
		return aliveFlag;
	}

	public void setAliveFlag(boolean aliveFlag){
		this.aliveFlag = aliveFlag;
	}
}
