/* Stand-in for the Spine runtime's Skeleton (see SkeletonBinary): a root bone and the slots of a SkeletonData. */
package com.esotericsoftware.spine;

import com.badlogic.gdx.utils.Array;

public class Skeleton {
	final Bone root = new Bone();
	final Array<Slot> slots = new Array<Slot>();
	boolean flipX;

	public Skeleton(SkeletonData data) {
		for (SlotData slotData : data.slots)
			slots.add(new Slot(slotData));
	}

	/** Shows every slot in white again. */
	public void setToSetupPose() {
		for (Slot slot : slots) {
			slot.visible = true;
			slot.color.set(1, 1, 1, 1);
		}
	}

	public Bone getRootBone() {
		return root;
	}

	public Array<Slot> getSlots() {
		return slots;
	}

	/** When flipped, the skeleton is mirrored and its world x is the negated root x. */
	public void setFlipX(boolean flipX) {
		this.flipX = flipX;
	}

	/**
	 * Only the root bone is computed; Spine's own updates every bone's world transform.
	 */
	public void updateWorldTransform() {
		root.worldX = flipX ? -root.x : root.x;
		root.worldY = root.y;
	}

	/** Nothing in the stand-in runs on time. */
	public void update(float delta) {
	}
}
