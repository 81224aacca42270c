/*
 * Pairs an AndEngine shape with the identifiers held by FaceInfo and adds a joint flag that every
 * constructor sets to false.
 */
package jp.co.quasavo.unko;

import org.anddev.andengine.entity.shape.Shape;

public class BodyInfo extends FaceInfo {
	private Shape shape;
	private boolean jointFlag;
	
	public BodyInfo(String id, Shape shape){
		super(id);
		this.shape = shape;
		this.jointFlag = false;
	}
	
	/**
	 * The image and id go to FaceInfo's two-argument constructor; the shape reference is stored as
	 * given.
	 */
	public BodyInfo(String image,String id, Shape shape){
		super(image, id);
		this.shape = shape;
		this.jointFlag = false;
	}
	
	public Shape getShape(){
		return shape;
	}
	
	public boolean getJointFlag(){
		return jointFlag;
	}
	
	public void setJointFlag(boolean jointFlag){
		this.jointFlag = jointFlag;
	}

}
