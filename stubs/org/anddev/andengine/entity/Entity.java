/*
 * Keeps entity state and runs onUpdate on each child after onManagedUpdate, whatever an override
 * of onManagedUpdate does. In AndEngine, children update inside Entity.onManagedUpdate, so an
 * override that skipped super would stop them there.
 */
package org.anddev.andengine.entity;

import java.util.ArrayList;

/**
 * Stand-in for AndEngine's Entity: position, visibility, colour, scale, rotation, user data and
 * children, updated each frame with its children. Nothing is drawn.
 */
public class Entity {
	protected float mX;
	protected float mY;
	private boolean mVisible = true;
	private float mRed = 1;
	private float mGreen = 1;
	private float mBlue = 1;
	private float mScale = 1;
	private float mRotation;
	private Object mUserData;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();

	public Entity() {
	}

	public Entity(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public void setColor(final float pRed, final float pGreen, final float pBlue) {
		mRed = pRed;
		mGreen = pGreen;
		mBlue = pBlue;
	}

	public float getScale() {
		return mScale;
	}

	public void setScale(final float pScale) {
		mScale = pScale;
	}

	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public Object getUserData() {
		return mUserData;
	}

	public void setUserData(final Object pUserData) {
		mUserData = pUserData;
	}

	public void attachChild(final Entity pEntity) {
		mChildren.add(pEntity);
	}

	public Entity getChild(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public void onUpdate(final float pSecondsElapsed) {
		onManagedUpdate(pSecondsElapsed);
		for (int i = 0; i < mChildren.size(); i++) {
			mChildren.get(i).onUpdate(pSecondsElapsed);
		}
	}

	protected void onManagedUpdate(final float pSecondsElapsed) {
	}
}
