/*
 * A Box2D contact listener that turns the first scoring contact into life loss. While
 * GlobalSingleton reports no hit, it scores each contact point with getWoundedPoint and applies
 * the highest score through decreaseLife. It then sets the hit flag, so later contacts are ignored
 * until that flag is cleared.
 */
package sunny_day.CatvsDogLite;

import android.util.Log;

import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.physics.box2d.Contact;
import com.badlogic.gdx.physics.box2d.ContactImpulse;
import com.badlogic.gdx.physics.box2d.ContactListener;
import com.badlogic.gdx.physics.box2d.Manifold;
import com.badlogic.gdx.physics.box2d.WorldManifold;

public class CollisioinDetectListener implements ContactListener {

	@Override
	public void beginContact(Contact c) {
		int count = 0;
		WorldManifold wm = c.getWorldManifold();
		if(GlobalSingleton.instance.isHitted()){
		} else {
			count = wm.getNumberOfContactPoints();
			if(count > 0) {
				Log.e("Count", "Count: " + "Count ");
				// Only the first getNumberOfContactPoints entries are read. Points scoring 10 and
				// 20 cost 20 life, not 30.
				Vector2[] pWorld = wm.getPoints();
				// keep the highest wound value among the contact points
				count = 0;
				for(int ii=0; ii<wm.getNumberOfContactPoints();ii++) {
					Vector2 point = pWorld[ii];
					int value = GlobalSingleton.instance.getWoundedPoint(point);
					if(count < value){
						count = value;
					}
				}
				if(count > 0) {
					GlobalSingleton.instance.decreaseLife(count);
					GlobalSingleton.instance.setHitted(true);
				}
			}
		}
	}

	@Override
	public void endContact(Contact c) {
		
	} 

	@Override
	public void preSolve(Contact c, Manifold manifold) {
	}
	@Override
	public void postSolve(Contact c, ContactImpulse impulse) {
		
	}
}
