/* Stand-in for the Spine runtime's SkeletonRenderer (see SkeletonBinary): draws each visible slot's region in its colour at the root bone's place and scale. */
package com.esotericsoftware.spine;

import com.badlogic.gdx.graphics.g2d.SpriteBatch;

public class SkeletonRenderer {
	public void draw(SpriteBatch batch, Skeleton skeleton) {
		Bone root = skeleton.root;
		// A negative width draws the region mirrored.
		float scaleX = skeleton.flipX ? -root.scaleX : root.scaleX;
		for (Slot slot : skeleton.slots) {
			SlotData data = slot.data;
			if (!slot.visible || data.region == null) continue;
			batch.setColor(slot.color);
			// Slots follow only the root bone; Spine's renderer uses each attachment's bone.
			batch.draw(data.region, root.worldX + data.x * scaleX, root.worldY + data.y * root.scaleY, data.width * scaleX,
				data.height * root.scaleY);
		}
		batch.setColor(1, 1, 1, 1);
	}
}
