/*
 * Builds a tree of textured sprite pieces, each with a position, a rotation pivot, a size, a
 * scale, an angle in degrees, a tint and child parts. Parts are created through RegisterPart,
 * which also adds them to the shared ALL_PARTS list, and are linked with Add, which also sets the
 * child's parent field. A root's Render draws it with SpriteBatch's rotated-rectangle draw and
 * then recurses into its children. Each child builds its own four-corner quad in DoTranslations
 * and then applies every ancestor's rotation, position and scale to that quad before drawing.
 * SetDefaults stores the current x, y and angle so that Reset can restore them later.
 */
package com.gardevio.dress_up2.animation;

import com.gardevio.dress_up2.Game;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Matrix3;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class PartOld
{
	public float angle_def;
	public float x,y;
	public float x_def, y_def;
	public float angle;
	public float x_rot, y_rot;
	public float width, height;
	public float x_scale=1, y_scale=1;
	public TextureRegion tex;
	public int ID;
	public String name;
	public Color color;
	public ArrayList<PartOld> parts;
	
	public PartOld parent;
	
	public static ArrayList<PartOld> ALL_PARTS;
	
	public PartOld(TextureRegion tex, String name)
	{
		this.tex=tex;
		this.name=name;
		// ALL_PARTS must already exist here, so calling the constructor before any RegisterPart
		// throws a NullPointerException. RegisterPart adds the part to the list right after
		// building it, so the ID equals its index: for example, the third part registered gets ID
		// 2.
		ID=ALL_PARTS.size();
		x=0;
		y=0;
		// The pivot starts at the same point as the position, (0,0).
		x_rot=x;
		y_rot=y;
		// With no texture, width and height stay 0 and Render draws nothing for this part, though
		// it still draws its children.
		if(tex!=null)
		{
			width=tex.getRegionWidth();
			height=tex.getRegionHeight();
		}
		parts=new ArrayList<PartOld>();
		color=new Color(1,1,1,1);
	}
	
	public static PartOld RegisterPart(String name, TextureAtlas atlas)
	{	
		// libGDX's findRegion returns null when no region has this name, and the part is then
		// registered without a texture.
		TextureRegion tex=atlas.findRegion(name);
		if(ALL_PARTS==null)
		{
			ALL_PARTS=new ArrayList<PartOld>();
		}
		PartOld new_part=new PartOld(tex, name);
		ALL_PARTS.add(new_part);
		return new_part;
	}
	
	public static PartOld RegisterPart(TextureRegion tex, String name)
	{
		if(ALL_PARTS==null)
		{
			ALL_PARTS=new ArrayList<PartOld>();
		}
		PartOld new_part=new PartOld(tex, name);
		ALL_PARTS.add(new_part);
		return new_part;
	}
	
	public static PartOld RegisterPart(TextureRegion tex, String name, float x, float y)
	{
		PartOld new_part=PartOld.RegisterPart(tex, name);
		new_part.x=x;
		new_part.y=y;
		new_part.x_rot=x;
		new_part.y_rot=y;		
		// This overload reads tex without a null check, so it needs a texture.
		new_part.width=new_part.tex.getRegionWidth();
		new_part.height=new_part.tex.getRegionHeight();
		return new_part;
	}
	
	public static PartOld RegisterPart(TextureRegion tex, String name, float x, float y, float width, float height)
	{
		PartOld new_part=PartOld.RegisterPart(tex, name, x,  y);
		new_part.width=width;
		new_part.height=height;
		return new_part;
	}
	
	public static PartOld RegisterPart(TextureRegion tex, String name, float x, float y, float width, float height, float angle)
	{
		PartOld new_part=PartOld.RegisterPart(tex, name, x,  y, width,  height);
		new_part.angle=angle;
		return new_part;
	}
	
	public static PartOld RegisterPart(TextureRegion tex, String name, float x, float y, float width, float height, float angle, float x_rot, float y_rot)
	{
		// Each overload calls the next shorter one and then overwrites fields. Here the pivot,
		// first set to (x,y), is replaced by x_rot and y_rot.
		PartOld new_part=PartOld.RegisterPart(tex, name, x,  y, width,  height, angle);
		new_part.x_rot=x_rot;
		new_part.y_rot=y_rot;
		return new_part;
	}
		
	/**
	 * Only position and angle are stored; scale, pivot and color are not restored by Reset.
	 */
	public void SetDefaults()
	{
		x_def=x;
		y_def=y;
		angle_def=angle;
	}
	
	public void Reset()
	{
		x=x_def;
		y=y_def;
		angle=angle_def;
	}
	
	public void Render(SpriteBatch batcher, float deltaTime)
	{
		if(tex!=null) 
		{
			batcher.setColor(color);
			// The pivot (x_rot, y_rot) is measured from the bottom-left corner at (x, y), and the
			// sprite is rotated about it by angle degrees.
			batcher.draw(tex, x, y, x_rot, y_rot, width, height, x_scale, y_scale, angle);
			// Sets the batch tint back to white so that later draws are not tinted by this part's
			// color.
			batcher.setColor(1, 1, 1, 1);
		}
		
		if(parts==null) return;
		for(int i=0; i<parts.size(); i++)
		{
			parts.get(i).Render(batcher, deltaTime, x, y, angle, x_rot, y_rot, x_scale, y_scale);
		}
	}
	
	/**
	 * The parent arguments are only added up and passed further down. The child's drawn place
	 * comes from walking its parent links in DrawTranformations.
	 */
	public void Render(SpriteBatch batcher, float deltaTime, float x_parent, float y_parent, float angle_parent, float x_rot_parent, float y_rot_parent, float x_scale_parent, float y_scale_parent)
	{
		if(tex!=null)
			DrawTranformations(batcher, deltaTime);
		batcher.setColor(color);
		batcher.setColor(1, 1, 1, 1);

		// Unlike the root path, this loop has no null check on parts; the constructor always
		// creates the list.
		for(int j=0; j<parts.size(); j++)
		{
			parts.get(j).Render(batcher, deltaTime, x+x_parent, y+y_parent, angle, x_rot+x_rot_parent, y_rot+y_rot_parent, x_scale_parent*x_scale, y_scale_parent*y_scale);
		}
	}

public void DrawTranformations(SpriteBatch batcher, float deltaTime)
{
	// Collects the ancestors from the nearest parent up to the root, which is added last.
	ArrayList<PartOld> parents=new ArrayList<PartOld>();
	PartOld temp_parent=parent;
	while(temp_parent!=null)
	{
		parents.add(temp_parent);
		temp_parent=temp_parent.parent;
	}
	batcher.setColor(color);
	float[] vertices=DoTranslations(x, y, x_rot, y_rot, x_scale, y_scale);
	//apply each parent's transform, nearest parent first
	for(int i=0; i<parents.size(); i++)
	{
		vertices=DoParentTranslations(vertices, parents.get(i));
	}
	// 20 floats are 4 vertices of 5 values each (x, y, packed color, u, v), the layout that this
	// SpriteBatch.draw overload reads.
	batcher.draw(tex.getTexture(), vertices, 0, 20);
	batcher.setColor(1, 1, 1, 1);
}

float[] DoMatrixTranslations(float x_pos, float y_pos, float x_rot, float y_rot, float x_scale, float y_scale, float angle)
{
	Matrix3 matrix = new Matrix3();
	matrix.translate(x_pos, y_pos);
	matrix.scale(x_scale, y_scale);
	matrix.translate(-(x_rot), -(y_rot));
	matrix.rotate(angle);
	matrix.translate(x_rot, y_rot);
	
	final float u = tex.getU();
	final float v = tex.getV2();
	final float u2 = tex.getU2();
	final float v2 = tex.getV();
	final float[] vertices = new float[20];
	
	final float color = this.color.toFloatBits();
	matrix.getValues();
	
	return vertices;
}

/**
 * Uses the same corner math as SpriteBatch's rotated draw, with the angle taken from the field.
 * For example, with width 10, height 20, pivot (5,0), angle 90 and position (0,0), the corners
 * come out as (5,-5), (-15,-5), (-15,5) and (5,5).
 */
float[] DoTranslations(float x_orig, float y_orig, float x_rot, float y_rot, float x_scale, float y_scale)
{
final float originX=x_rot;
final float originY=y_rot;
final float scaleX=x_scale;
final float scaleY=y_scale;
	// bottom left and top right corner points relative to origin
    final float worldOriginX = x_orig + originX;
    final float worldOriginY = y_orig + originY;
    float fx = -originX;
    float fy = -originY;
    float fx2 = width - originX;
    float fy2 = height - originY;

    // scale
    if (scaleX != 1 || scaleY != 1) {
        fx *= scaleX;
        fy *= scaleY;
        fx2 *= scaleX;
        fy2 *= scaleY;
    }

    // construct corner points
    final float p1x = fx;
    final float p1y = fy;
    final float p2x = fx;
    final float p2y = fy2;
    final float p3x = fx2;
    final float p3y = fy2;
    final float p4x = fx2;
    final float p4y = fy;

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
        final float cos = MathUtils.cosDeg(angle);
        final float sin = MathUtils.sinDeg(angle);

        x1 = cos * p1x - sin * p1y;
        y1 = sin * p1x + cos * p1y;

        x2 = cos * p2x - sin * p2y;
        y2 = sin * p2x + cos * p2y;

        x3 = cos * p3x - sin * p3y;
        y3 = sin * p3x + cos * p3y;

        // The fourth corner comes from the parallelogram rule (corner 1 plus the edge from 2 to
        // 3), which saves one rotation.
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
    
	// The bottom corners (1 and 4) take V2 and the top corners take V, because the region's V
	// grows downward.
	final float u = tex.getU();
	final float v = tex.getV2();
	final float u2 = tex.getU2();
	final float v2 = tex.getV();
	int idx=0;
	final float[] vertices = new float[20];
	
	final float color = this.color.toFloatBits();
	vertices[idx++] = x1;
	vertices[idx++] = y1;
	vertices[idx++] = color;
	vertices[idx++] = u;
	vertices[idx++] = v;

	vertices[idx++] = x2;
	vertices[idx++] = y2;
	vertices[idx++] = color;
	vertices[idx++] = u;
	vertices[idx++] = v2;

	vertices[idx++] = x3;
	vertices[idx++] = y3;
	vertices[idx++] = color;
	vertices[idx++] = u2;
	vertices[idx++] = v2;

	vertices[idx++] = x4;
	vertices[idx++] = y4;
	vertices[idx++] = color;
	vertices[idx++] = u2;
	vertices[idx++] = v;
    return vertices;
}

/**
 * Changes the array in place and also returns it. x and y sit at offsets 0 and 1 of each 5-float
 * vertex.
 */
public float[] DoParentTranslations(float[] vertices, PartOld parent)
{
	int x1i = 0;
	int y1i = x1i+1;
	int x2i = x1i+5;
	int y2i = x1i+6;
	int x3i = x1i+10;
	int y3i = x1i+11;
	int x4i = x1i+15;
	int y4i = x1i+16;

	//transfer angle
	if(parent.angle!=0)
	{
	final float cos = MathUtils.cosDeg(parent.angle);
	final float sin = MathUtils.sinDeg(parent.angle);
	
    // Shifts the corners so that the parent's pivot is at the origin, so the rotation turns them
    // about that pivot.
    vertices[x1i]-= parent.x_rot;
    vertices[y1i]-= parent.y_rot;
    vertices[x2i]-= parent.x_rot;
    vertices[y2i]-= parent.y_rot;
    vertices[x3i]-= parent.x_rot;
    vertices[y3i]-= parent.y_rot;
    vertices[x4i]-= parent.x_rot;
    vertices[y4i]-= parent.y_rot;
    
    float x1 = vertices[x1i];
    float y1 = vertices[y1i];
    float x2 = vertices[x2i];
    float y2 = vertices[y2i];
    float x3 = vertices[x3i];
    float y3 = vertices[y3i];
    float x4 = vertices[x4i];
    float y4 = vertices[y4i];
    vertices[x1i] = cos * x1 - sin * y1;
    vertices[y1i] = sin * x1 + cos * y1;
    vertices[x2i] = cos * x2 - sin * y2;
    vertices[y2i] = sin * x2 + cos * y2;
    vertices[x3i] = cos * x3 - sin * y3;
    vertices[y3i] = sin * x3 + cos * y3;
    vertices[x4i] = cos * x4 - sin * y4;
    vertices[y4i] = sin * x4 + cos * y4;
    //move back from the parent's rotation point
	vertices[x1i]+= parent.x_rot;
	vertices[y1i]+= parent.y_rot;
	vertices[x2i]+= parent.x_rot;
	vertices[y2i]+= parent.y_rot;
	vertices[x3i]+= parent.x_rot;
	vertices[y3i]+= parent.y_rot;
	vertices[x4i]+= parent.x_rot;
	vertices[y4i]+= parent.y_rot;
	}
	//transfer position
	vertices[x1i]+= parent.x;
	vertices[y1i]+= parent.y;
	vertices[x2i]+= parent.x;
	vertices[y2i]+= parent.y;
	vertices[x3i]+= parent.x;
	vertices[y3i]+= parent.y;
	vertices[x4i]+= parent.x;
	vertices[y4i]+= parent.y;
	
	//transfer scale
	vertices[x1i]*= parent.x_scale;
	vertices[y1i]*= parent.y_scale;
	vertices[x2i]*= parent.x_scale;
	vertices[y2i]*= parent.y_scale;
	vertices[x3i]*= parent.x_scale;
	vertices[y3i]*= parent.y_scale;
	vertices[x4i]*= parent.x_scale;
	vertices[y4i]*= parent.y_scale;
	
	return vertices;
}

	public PartOld Add(PartOld new_part)
	{
		// A part that already has a parent stays in that parent's list; only its parent link is
		// replaced.
		parts.add(new_part);
		new_part.parent=this;
		return new_part;
	}
	
	public void Add(ArrayList<PartOld> new_parts)
	{
		for(int i=0; i<new_parts.size(); i++)
		{
			parts.add(new_parts.get(i));
			new_parts.get(i).parent=this;
		}
	}
	
	public PartOld Get(int index)
	{
		return parts.get(index);
	}
	
	public PartOld GetLast()
	{
		// Throws IndexOutOfBoundsException when there are no children.
		return parts.get(parts.size()-1);
	}
	
	public void Set(float x, float y)
	{
		this.x=x;
		this.y=y;
		// Moving the part also moves the pivot to the same point.
		this.x_rot=x;
		this.y_rot=y;
	}
	
	public void Set(Vector2 pos)
	{
		this.x=pos.x;
		this.y=pos.y;
		this.x_rot=x;
		this.y_rot=y;
	}
	
	public void SetAbsRot(Vector2 pos)
	{
		PartOld parent_temp=this.parent;
		Vector2 offset=new Vector2(0, 0);
		while(parent_temp!=null)
		{
			// The root's position is skipped, so only the ancestors between this part and the root
			// add to the offset.
			if(parent_temp.parent!=null)
			{
				offset.x+=parent_temp.x;
				offset.y+=parent_temp.y;
			}
			parent_temp=parent_temp.parent;
		}
		// Example: with a root at (100,100), a middle parent at (5,5), this part at (2,3) and pos
		// (20,30), the offset is (5,5), so x_rot = 20-5-2 = 13 and y_rot = 30-5-3 = 22.
		this.x_rot=pos.x-offset.x-this.x;
		this.y_rot=pos.y-offset.y-this.y;
	}
	
	public void SetAbsolute(float x, float y)
	{
		PartOld parent_temp=this.parent;
		Vector2 offset=new Vector2(0, 0);
		while(parent_temp!=null)
		{
			if(parent_temp.parent!=null)
			{
				offset.x+=parent_temp.x;
				offset.y+=parent_temp.y;
			}
			parent_temp=parent_temp.parent;
		}
		// Subtracts the same non-root ancestor offset as SetAbsRot, and the pivot is then reset to
		// the new position.
		this.x=x-offset.x;
		this.y=y-offset.y;
		this.x_rot=this.x;
		this.y_rot=this.y;
	}
	
	public void SetAbsolute(Vector2 pos)
	{
		SetAbsolute(pos.x, pos.y);
	}
	
	public void SetColor(float r, float g, float b, float a)
	{
		// r, g and b are on a 0–255 scale, but alpha is already 0–1. For example,
		// SetColor(255,128,0,1) gives about (1, 0.502, 0, 1).
		color=new Color(r/255f, g/255f, b/255f, a);
	}
	
	//convert an illus pixel position to the world point
	public static Vector2 FromIllus(float x, float y)
	{
		float tex_scaled=1.6939f;
		// Subtracting from the screen height flips the axis, so illus y = 0 maps to the top of the
		// world.
		return new Vector2(x*tex_scaled, Game.ORIGINAL_SCREEN_HEIGHT-y*tex_scaled);
	}
	
}
