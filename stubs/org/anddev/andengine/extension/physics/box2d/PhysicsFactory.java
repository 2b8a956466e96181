package org.anddev.andengine.extension.physics.box2d;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Body;
import com.badlogic.gdx.physics.box2d.BodyDef;
import com.badlogic.gdx.physics.box2d.FixtureDef;
import com.badlogic.gdx.physics.box2d.PolygonShape;

import org.anddev.andengine.entity.shape.Shape;

/** Stand-in for the AndEngine Box2D extension's PhysicsFactory. */
public class PhysicsFactory {
	/** A body at the shape's centre, with one polygon fixture whose vertices are in meters from there. */
	public static Body createPolygonBody(final PhysicsWorld pPhysicsWorld, final Shape pShape,
			final Vector2[] pVertices, final BodyDef.BodyType pBodyType, final FixtureDef pFixtureDef) {
		final BodyDef bodyDef = new BodyDef();
		bodyDef.type = pBodyType;
		bodyDef.position.set((pShape.getX() + pShape.getWidth() / 2) / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT,
				(pShape.getY() + pShape.getHeight() / 2) / PhysicsConnector.PIXEL_TO_METER_RATIO_DEFAULT);
		final Body body = pPhysicsWorld.createBody(bodyDef);
		final PolygonShape polygon = new PolygonShape();
		polygon.set(pVertices);
		pFixtureDef.shape = polygon;
		body.createFixture(pFixtureDef);
		polygon.dispose();
		return body;
	}
}
