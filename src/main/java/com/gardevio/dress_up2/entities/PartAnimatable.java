/*
 * Keeps a part's animated transform (position, angle, scale and rotation pivot) and builds the
 * 20-float vertex quads used to draw it. SetupNumFrames sizes the frame table and must run before
 * CreateFrames. CreateFrames then fills one Frame per frame number from the keyframes. SetFrame
 * copies one frame's values into the fields. DoTranslations turns a PartDrawable plus a transform
 * into a quad, and DoParentTranslations then applies a parent's rotation, offset and scale to that
 * quad in place.
 */
package com.gardevio.dress_up2.entities;

import com.gardevio.dress_up2.Game;
import com.gardevio.dress_up2.animation.Frame;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class PartAnimatable {
	public String name;
	/**
	 * Indexed by frame number, so each keyframe's num must lie within this array.
	 */
	public Frame[] frames;
	public ArrayList<Frame> key_frames;
	
	public float x_scale, y_scale, x, y, angle;
	/**
	 * Rotation pivot, relative to the part's bottom-left corner; set only by RotFromFlash and
	 * never by SetFrame.
	 */
	public float x_rot, y_rot;
	
	public int curr_frame;
	public PartGeneral part_general; // the part that belongs to group this animatable belongs to
	
	public PartAnimatable(String name) {
		this.name = name;
	}
	
	public void SetupNumFrames(int total_frames) {
		this.frames = new Frame[total_frames];
	}
		
	/**
	 * Requires key_frames sorted by num. Resetting curr_frame to -1 makes the closing SetFrame(0)
	 * load frame 0 even when curr_frame already held 0, such as its default.
	 */
	private void CreateFrames() {
		curr_frame = -1; // make sure doing something

		// key frames should be in order
		Frame keyframe_a, keyframe_b = null;
		int num_frames;
		float x_inc, y_inc, angle_inc, scale_x_inc, scale_y_inc;
		
		for(int i=0; i<key_frames.size(); i++) {
			keyframe_a = key_frames.get(i);
			frames[keyframe_a.num] = keyframe_a; // set keyframe to full frame

			// fill frames in range of 0 to start keyframe
			if(i == 0 && keyframe_a.num != 0) {
				// Frames before the first keyframe get plain Frame(j) entries; a first keyframe at
				// 3 fills frames 0, 1 and 2.
				for(int j=0; j<keyframe_a.num; j++) {
					frames[j] = new Frame(j);
				}
			}
			
			// get next frame if exists
			if(i+1 < key_frames.size()) {
				// Interpolation happens only when b starts exactly where a's duration ends.
				// Otherwise the gap is padded with plain frames.
				keyframe_b = key_frames.get(i+1);
				
				// fill frames with interpolations of keyframes
				if(keyframe_b.num == keyframe_a.num + keyframe_a.duration) { // check if next keyframe is next frame
					// get distance
					num_frames = keyframe_b.num - keyframe_a.num;
					// Per-frame step: x going from 10 to 30 with b four frames after a gives 5 per
					// frame.
					x_inc = (keyframe_b.x - keyframe_a.x) / (float) num_frames;
					y_inc = (keyframe_b.y - keyframe_a.y) / (float) num_frames;
					angle_inc = (keyframe_b.angle - keyframe_a.angle) / (float) num_frames;
					scale_x_inc = (keyframe_b.x_scale - keyframe_a.x_scale) / (float) num_frames;
					scale_y_inc = (keyframe_b.y_scale - keyframe_a.y_scale) / (float) num_frames;
					
					// fill in frames with increments
					for(int j=1; j<num_frames + 1; j++) {
						// The last pass (j == num_frames) writes b's slot with values equal to
						// b's. The next outer iteration puts keyframe b itself back there.
						frames[keyframe_a.num + j] = new Frame(keyframe_a.num + j, 1, 
								      keyframe_a.angle + j*angle_inc, keyframe_a.x + j*x_inc, keyframe_a.y + j*y_inc,
								      keyframe_a.x_scale + j*scale_x_inc, keyframe_a.y_scale + j*scale_y_inc); 
					}
					// Skips the padding below, since every frame up to b is already filled.
					continue;
				}
				
				// fill in with empty frames to next keyframe
				num_frames = keyframe_b.num - keyframe_a.num - 1; // already one frame filled with keyframe a
				
				// With a at 2 and b at 6, num_frames is 3 and frames 3, 4 and 5 are filled.
				for(int j=1; j<num_frames + 1; j++) {
					frames[keyframe_a.num + j] = new Frame(keyframe_a.num+j); // fill empty frames
				}
			}
			// if i is the last keyframe, and there is still space in frames, fill it up with empty frames
			else if(keyframe_a.num != frames.length-1) {
				// After the last keyframe, the rest of the table is padded to its end.
				for(int j=keyframe_a.num+1; j<frames.length; j++) {
					frames[j] = new Frame(j);
				}
			}
		}
		
		// set up current parameters
		this.SetFrame(0);
	}
	
	/**
	 * Does nothing when num is already current. num must index a filled slot, or the array access
	 * or field reads throw.
	 */
	public void SetFrame(int num) {
		if(curr_frame != num) {
			curr_frame = num;
			Frame frame = frames[num];
			x = frame.x; y = frame.y; angle = frame.angle;
			x_scale = frame.x_scale; y_scale = frame.y_scale;
		}
	}
	
	public void RotFromFlash(float x_rot, float y_rot) {
		this.x_rot = x_rot;
		this.y_rot = y_rot;
	}
	
	
	/**
	 * Flips y against the original screen height, turning a top-down coordinate into a bottom-up
	 * one. With a height of 800, y = 100 becomes 700.
	 */
	public static Vector2 FromIllus(float x, float y) {
		return new Vector2(x, Game.ORIGINAL_SCREEN_HEIGHT - y);
	}
	
	/**
	 * Corners start relative to the pivot: p1 bottom-left, p2 top-left, p3 top-right, p4
	 * bottom-right. They are rotated, then moved so the pivot lands at (x + x_rot, y + y_rot).
	 * Scaling comes last and multiplies the final coordinates, so it also scales the position
	 * about (0, 0).
	 */
	public float[] DoTranslations(float x, float y, float x_rot, float y_rot, float x_scale, float y_scale, float angle, PartDrawable partdraw) {
		final float worldOriginX = x + x_rot; 
		final float worldOriginY = y + y_rot;
		final float fx = -x_rot;
		final float fy = -y_rot;
		
		final float fx2 = partdraw.width - x_rot;
		final float fy2 = partdraw.height - y_rot;

		float p1x = fx;
		float p1y = fy;
		float p2x = fx;
		float p2y = fy2;
		float p3x = fx2;
		float p3y = fy2;
		float p4x = fx2;
		float p4y = fy;

		float x1;
		float y1;
		float x2;
		float y2;
		float x3;
		float y3;
		float x4;
		float y4;

		// rotate
		if (angle != 0) {
			// The angle is in degrees. Only three corners are rotated; the fourth completes the
			// rectangle as p1 + p3 - p2.
			final float cos = MathUtils.cosDeg(angle);
			final float sin = MathUtils.sinDeg(angle);

			x1 = cos * p1x - sin * p1y;
			y1 = sin * p1x + cos * p1y;

			x2 = cos * p2x - sin * p2y;
			y2 = sin * p2x + cos * p2y;

			x3 = cos * p3x - sin * p3y;
			y3 = sin * p3x + cos * p3y;

			x4 = x1 + (x3 - x2);
			y4 = y3 - (y2 - y1);
		} else {
			x1 = p1x;
			y1 = p1y;

			x2 = p2x;
			y2 = p2y;

			x3 = p3x;
			y3 = p3y;

			x4 = p4x;
			y4 = p4y;
		}

		x1 += worldOriginX;
		y1 += worldOriginY;
		x2 += worldOriginX;
		y2 += worldOriginY;
		x3 += worldOriginX;
		y3 += worldOriginY;
		x4 += worldOriginX;
		y4 += worldOriginY;

		// Bottom corners (1 and 4) take V2 and top corners (2 and 3) take V.
		float u = partdraw.tex.getU();
		float v = partdraw.tex.getV2();
		float u2 = partdraw.tex.getU2();
		float v2 = partdraw.tex.getV();

		// Each vertex takes 5 floats: x, y, packed colour, u, v. Four vertices give the 20 floats
		// SpriteBatch.draw expects for a quad.
		float[] vertices = new float[5*4];
		int idx = 0;
		float color_f = partdraw.color.toFloatBits();
		vertices[idx++] = x1;
		vertices[idx++] = y1;
		vertices[idx++] = color_f;
		vertices[idx++] = u;
		vertices[idx++] = v;

		vertices[idx++] = x2;
		vertices[idx++] = y2;
		vertices[idx++] = color_f;
		vertices[idx++] = u;
		vertices[idx++] = v2;

		vertices[idx++] = x3;
		vertices[idx++] = y3;
		vertices[idx++] = color_f;
		vertices[idx++] = u2;
		vertices[idx++] = v2;

		vertices[idx++] = x4;
		vertices[idx++] = y4;
		vertices[idx++] = color_f;
		vertices[idx++] = u2;
		vertices[idx++] = v;

		int x1_i = 0;
		int y1_i = 1;
		int x2_i = 5;
		int y2_i = 6;
		int x3_i = 10;
		int y3_i = 11;
		int x4_i = 15;
		int y4_i = 16;
		
		// multiply by scale
		vertices[x1_i] *= x_scale;
		vertices[y1_i] *= y_scale;
		vertices[x2_i] *= x_scale;
		vertices[y2_i] *= y_scale;
		vertices[x3_i] *= x_scale;
		vertices[y3_i] *= y_scale;
		vertices[x4_i] *= x_scale;
		vertices[y4_i] *= y_scale;
		
		return vertices;
	}
	
	/**
	 * Changes the given array in place and returns it. Steps: rotate about (x_rot_parent,
	 * y_rot_parent), but only for a nonzero angle, then translate, then scale about (0, 0).
	 * Example: vertex (10, 0), pivot (0, 0) and angle 90 give about (0, 10); x_parent 5 gives (5,
	 * 10); scale 2 gives (10, 20).
	 */
	public float[] DoParentTranslations(float[] vertices, float x_parent, float y_parent, float angle_parent, 
			float x_rot_parent, float y_rot_parent, float x_scale_parent, float y_scale_parent) {
		
		float cos, sin;
		final float p1x, p1y, p2x, p2y, p3x, p3y, p4x, p4y;
		
		int x1_i = 0;
		int y1_i = 1;
		int x2_i = 5;
		int y2_i = 6;
		int x3_i = 10;
		int y3_i = 11;
		int x4_i = 15;
		int y4_i = 16;
		
		if (angle_parent != 0) {
			cos = MathUtils.cosDeg(angle_parent);
			sin = MathUtils.sinDeg(angle_parent);
			
			// subtract rot point to rotate around center point
			vertices[x1_i] = vertices[x1_i] - x_rot_parent;
			vertices[y1_i] = vertices[y1_i] - y_rot_parent;
			vertices[x2_i] = vertices[x2_i] - x_rot_parent;
			vertices[y2_i] = vertices[y2_i] - y_rot_parent;
			vertices[x3_i] = vertices[x3_i] - x_rot_parent;
			vertices[y3_i] = vertices[y3_i] - y_rot_parent;
			vertices[x4_i] = vertices[x4_i] - x_rot_parent;
			vertices[y4_i] = vertices[y4_i] - y_rot_parent;

			// Snapshots the shifted corners, because each rotated x and y needs both old
			// coordinates; rotating in place would use an already-overwritten x.
			p1x = vertices[x1_i];
			p1y = vertices[y1_i];
			p2x = vertices[x2_i];
			p2y = vertices[y2_i];
			p3x = vertices[x3_i];
			p3y = vertices[y3_i];
			p4x = vertices[x4_i];
			p4y = vertices[y4_i];
			
			vertices[x1_i] = cos * p1x - sin * p1y;
			vertices[y1_i] = sin * p1x + cos * p1y;
			vertices[x2_i] = cos * p2x - sin * p2y;
			vertices[y2_i] = sin * p2x + cos * p2y;
			vertices[x3_i] = cos * p3x - sin * p3y;
			vertices[y3_i] = sin * p3x + cos * p3y;
			vertices[x4_i] = cos * p4x - sin * p4y;
			vertices[y4_i] = sin * p4x + cos * p4y;

			// add rot point again to find new place we rotated around
			vertices[x1_i] = vertices[x1_i] + x_rot_parent;
			vertices[y1_i] = vertices[y1_i] + y_rot_parent;
			vertices[x2_i] = vertices[x2_i] + x_rot_parent;
			vertices[y2_i] = vertices[y2_i] + y_rot_parent;
			vertices[x3_i] = vertices[x3_i] + x_rot_parent;
			vertices[y3_i] = vertices[y3_i] + y_rot_parent;
			vertices[x4_i] = vertices[x4_i] + x_rot_parent;
			vertices[y4_i] = vertices[y4_i] + y_rot_parent;
		}
		
		// now move the vertices
		vertices[x1_i] += x_parent;
		vertices[y1_i] += y_parent;
		vertices[x2_i] += x_parent;
		vertices[y2_i] += y_parent;
		vertices[x3_i] += x_parent;
		vertices[y3_i] += y_parent;
		vertices[x4_i] += x_parent;
		vertices[y4_i] += y_parent;
		
		// multiply by scale
		vertices[x1_i] *= x_scale_parent;
		vertices[y1_i] *= y_scale_parent;
		vertices[x2_i] *= x_scale_parent;
		vertices[y2_i] *= y_scale_parent;
		vertices[x3_i] *= x_scale_parent;
		vertices[y3_i] *= y_scale_parent;
		vertices[x4_i] *= x_scale_parent;
		vertices[y4_i] *= y_scale_parent;
		
		return vertices;
	}
}
