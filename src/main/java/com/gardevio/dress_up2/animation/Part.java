/*
 * Models an animated sprite skeleton in which each Part owns a texture region, a local transform
 * and a list of child parts. Every registered part is appended to the static ALL_PARTS list, with
 * its index as its ID. CreateFrames expands sparse key_frames into one Frame per frame index, and
 * SetFrame copies a frame's transform into the part's fields. Rendering starts at a root's Render,
 * which draws the root from its current frame and then walks the child tree. Each child builds its
 * four corner vertices from its own fields and then applies every ancestor's rotation, offset and
 * scale in turn. Texture lookup by image name, including a trailing 1 or 2 read as an atlas region
 * index, is repeated in RegisterPart, Init and both Setup methods.
 */
package com.gardevio.dress_up2.animation;

import com.gardevio.dress_up2.Game;
import com.gardevio.dress_up2.tools.LOG;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class Part {
    /**
     * Region drawn for this part. CreateFrames and DrawTranformations reach DoTranslations, which
     * reads its UVs, so it must be set before either is called.
     */
    public TextureRegion tex;
    public String name;
    public String set;
    public String cat;//category
    /**
     * Atlas name as given, possibly still carrying the two-character index suffix that the lookup
     * code strips.
     */
    public String image;

    /**
     * Shared registry, created lazily by RegisterPart and by Setup(atlas, image). Each part's ID
     * is the list size just before it is appended, so IDs match list indices unless entries are
     * removed.
     */
    public static ArrayList<Part> ALL_PARTS;

    /**
     * Set by Add. A null value marks a root, which is where the ancestor walks in
     * GetParentTransformedVertices, SetAbsolute and GetTopParent stop.
     */
    public Part parent;
    public int ID;
    public float x;
    public float y;
    /**
     * Rotation origin measured from the part's own x, y, because DoTranslations places the pivot
     * at x + x_rot. It shares units with width and height, since it is subtracted from them.
     */
    public float x_rot;
    public float y_rot;
    /**
     * Rotation in degrees, as read by MathUtils.cosDeg and sinDeg. DoTranslations uses this field,
     * not a parameter.
     */
    public float angle;
    public float angle_def;
    public float x_scale = 1f;
    public float y_scale = 1f;
    public float x_def;
    public float y_def;
    /**
     * Index into frames. It starts at 0, and SetFrame skips the copy when asked for the index it
     * already holds.
     */
    public int curr_frame;
    /**
     * Region pixels multiplied by Game.tex_scale_inv, so all geometry works in these scaled units.
     */
    public float width;
    public float height;
    public ArrayList<Part> parts;
    /**
     * Sparse authored frames. They must be in ascending num order, with each num below the total
     * passed to CreateFrames, which stores them at index num.
     */
    public ArrayList<Frame> key_frames;
    /**
     * Dense table built by CreateFrames, with one slot per frame index.
     */
    public Frame[] frames;

    /**
     * Tint packed into every vertex by DoTranslations and also set on the batch while drawing.
     */
    public Color color;
    public ArrayList<Color> colors;

    /**
     * Checked by the parent-driven Render. False skips this part and its whole subtree.
     */
    private Boolean visible;

    /**
     * Last result of CalculateVertices: 4 corners of 5 floats each.
     */
    float[] vertices;
    /**
     * Reads ALL_PARTS.size() without creating the list, so ALL_PARTS must already exist.
     * RegisterPart guarantees this, and the ID equals the index the part receives when
     * RegisterPart appends it.
     */
    public Part(TextureRegion tex, String name, String image){
        this.tex = tex;
        this.name = name;
        this.image = image;
        this.set = "";
        ID = ALL_PARTS.size();
        x = 0;
        y = 0;
        x_rot = x;
        y_rot = y;
        curr_frame = 0;
        if(tex != null) {
            width = tex.getRegionWidth() * Game.tex_scale_inv;
            height = tex.getRegionHeight() * Game.tex_scale_inv;
        }
        parts = new ArrayList<Part>();
        key_frames = new ArrayList<Frame>();
        color = new Color(1, 1, 1, 1);
        visible = true;

        vertices = new float[5 * 4];
    }

    /**
     * tex is still null here, so the size block never runs and width and height stay 0 until Init
     * or Setup(atlas, image) sets them. This part gets no ID and is not added to ALL_PARTS.
     */
    public Part(String name){
        this.name = name;
        this.set = "";
        this.always_on = false;
        x = 0;
        y = 0;
        x_rot = x;
        y_rot = y;
        curr_frame = 0;
        if(tex != null) {
            width = tex.getRegionWidth() * Game.tex_scale_inv;
            height = tex.getRegionHeight() * Game.tex_scale_inv;
        }
        parts = new ArrayList<Part>();
        key_frames = new ArrayList<Frame>();
        color = new Color(1, 1, 1, 1);
        visible = true;

        vertices = new float[5 * 4];
    }

    /**
     * Sets only name, set, always_on, position and the vertex buffer. parts, key_frames, color and
     * visible stay null, so they must be assigned before Add, CreateFrames or rendering.
     */
    public Part(String name, Boolean always_on){
        this.name = name;
        this.set = "";

        this.always_on = always_on;

        x = 0;
        y = 0;
        vertices = new float[5 * 4];
    }

    public Boolean always_on;

    /**
     * Resolves the atlas region, then constructs and registers the part. If the last character is
     * 2 or 1, the last two characters are dropped and an indexed region is looked up: "arm_2"
     * finds "arm" with index 2, and "arm_1" finds "arm" with index 1. Any other name is looked up
     * whole. image must not be empty, because the last-character check throws on an empty string.
     */
    public static Part RegisterPart(String name, String image, TextureAtlas atlas){
        TextureRegion tex;
        if (image.charAt(image.length() - 1) == '2') {
            String new_image = image.substring(0, image.length() - 2);
            LOG.d("PART: found #2 in image name, new_image: " + new_image);
            tex = atlas.findRegion(new_image, 2);
        } else if (image.charAt(image.length() - 1) == '1') {
            String new_image = image.substring(0, image.length() - 2);
            LOG.d("PART: found #1 in image name, new_image: " + new_image);
            tex = atlas.findRegion(new_image, 1);
        } else {
            tex = atlas.findRegion(image);
        }

        // Created before construction so that the constructor's ALL_PARTS.size() call has a list
        // to read.
        if(ALL_PARTS == null){
            ALL_PARTS = new ArrayList<Part>();
        }
        Part new_part = new Part(tex, name, image);
        ALL_PARTS.add(new_part);
        return new_part;
    }

    /**
     * Same as the atlas overload but takes an already resolved region. tex may be null here,
     * because the constructor guards its size read.
     */
    public static Part RegisterPart(TextureRegion tex, String name, String image){
        if(ALL_PARTS == null){
            ALL_PARTS = new ArrayList<Part>();
        }
        Part new_part = new Part(tex, name, image);
        ALL_PARTS.add(new_part);
        return new_part;
    }

    /**
     * Unlike the three-argument form, this reads tex directly for width and height, so tex must
     * not be null. It also installs the given rotation origin.
     */
    public static Part RegisterPart(TextureRegion tex, String name, String image, float x_rot, float y_rot){
        Part new_part = RegisterPart(tex, name, image);
        new_part.x = 0;
        new_part.y = 0;
        new_part.x_rot = x_rot;
        new_part.y_rot = y_rot;
        new_part.width = new_part.tex.getRegionWidth() * Game.tex_scale_inv;
        new_part.height = new_part.tex.getRegionHeight() * Game.tex_scale_inv;
        return new_part;
    }

    /**
     * Delegates to RegisterPart(name, image, atlas), which takes its arguments in a different
     * order. It then zeroes the rotation origin and recomputes the size, which throws if the atlas
     * has no matching region.
     */
    public static Part RegisterPart(TextureAtlas atlas, String name, String image){
        LOG.d("registering part: " + name + ", image: " + image);
        Part new_part = RegisterPart(name, image, atlas);
        new_part.x = 0;
        new_part.y = 0;
        new_part.x_rot = 0;
        new_part.y_rot = 0;
        new_part.width = new_part.tex.getRegionWidth() * Game.tex_scale_inv;
        new_part.height = new_part.tex.getRegionHeight() * Game.tex_scale_inv;
        return new_part;
    }

    /**
     * Swaps the texture of an existing part and resizes it from the new region. Its ID, registry
     * entry and transform are left untouched.
     */
    public void Init(TextureAtlas atlas, String image) {

        if (image.charAt(image.length() - 1) == '2') {
            String new_image = image.substring(0, image.length() - 2);
            LOG.d("PART: found #2 in image name, new_image: " + new_image);
            tex = atlas.findRegion(new_image, 2);
        } else if (image.charAt(image.length() - 1) == '1') {
            String new_image = image.substring(0, image.length() - 2);
            LOG.d("PART: found #1 in image name, new_image: " + new_image);
            tex = atlas.findRegion(new_image, 1);
        } else {
            tex = atlas.findRegion(image);
        }
        width = tex.getRegionWidth() * Game.tex_scale_inv;
        height = tex.getRegionHeight() * Game.tex_scale_inv;

    }

    /**
     * Records image and swaps tex, logging when the lookup fails. Unlike Init, it leaves width and
     * height unchanged, so a region of a different size is drawn at the old size.
     */
    public void Setup(String image, TextureAtlas atlas){
        this.image = image;
        if (image.charAt(image.length() - 1) == '2') {
            String new_image = image.substring(0, image.length() - 2);
            LOG.d("PART: found #2 in image name, new_image: " + new_image);
            tex = atlas.findRegion(new_image, 2);
        } else if (image.charAt(image.length() - 1) == '1') {
            String new_image = image.substring(0, image.length() - 2);
            LOG.d("PART: found #1 in image name, new_image: " + new_image);
            tex = atlas.findRegion(new_image, 1);
        } else {
            tex = atlas.findRegion(image);
        }

        LOG.d("PART: Setup tex for part: " + name + ", tex: " + tex);
        if(tex == null){
            LOG.d("PART: PROBLEM FINDING TEX!!!");
        }
    }

    /**
     * Turns an already constructed part into a registered one. It appends this part to ALL_PARTS
     * with ID set to the prior size, clears key_frames, resets position, rotation origin, current
     * frame and visibility, and resizes from the new region. Each call appends again, so calling
     * it twice leaves two registry entries and the later ID.
     */
    public void Setup(TextureAtlas atlas, String image){

        if (image.charAt(image.length() - 1) == '2') {
            String new_image = image.substring(0, image.length() - 2);
            LOG.d("PART: found #2 in image name, new_image: " + new_image);
            tex = atlas.findRegion(new_image, 2);
        } else if (image.charAt(image.length() - 1) == '1') {
            String new_image = image.substring(0, image.length() - 2);
            LOG.d("PART: found #1 in image name, new_image: " + new_image);
            tex = atlas.findRegion(new_image, 1);
        } else {
            tex = atlas.findRegion(image);
        }

        if(ALL_PARTS == null){
            ALL_PARTS = new ArrayList<Part>();
        }

        this.tex = tex;
        this.name = name;
        this.image = image;
        ID = ALL_PARTS.size();
        this.x = 0;
        this.y = 0;
        x_rot = x;
        y_rot = y;
        curr_frame = 0;
        key_frames = new ArrayList<Frame>();
        visible = true;
        ALL_PARTS.add(this);

        x = 0;
        y = 0;
        x_rot = 0;
        y_rot = 0;
        width = tex.getRegionWidth() * Game.tex_scale_inv;
        height = tex.getRegionHeight() * Game.tex_scale_inv;
    }

    /**
     * Expands key_frames into frames of length total_frames. Slots before the first keyframe and
     * after the last one get new Frame(n); each gap between two keyframes is either tweened or
     * filled the same way. With no keyframes, every slot stays null. It ends with
     * CalculateVertices, so this part and all its descendants need a tex by then.
     */
    public void CreateFrames(int total_frames){
        frames = new Frame[total_frames];
        for(int i = 0; i < key_frames.size(); i ++){
            Frame keyframe_a = key_frames.get(i);
            frames[keyframe_a.num] = keyframe_a;
            // Runs only for the first keyframe: slots 0 to num - 1 get new Frame(n).
            if(i == 0 && keyframe_a.num != 0){//pad beginning
                for(int n = 0; n < keyframe_a.num; n ++){
                    frames[n] = new Frame(n);
                }
            }

            Frame keyframe_b;
            if(i + 1 < key_frames.size()){
                keyframe_b = key_frames.get(i + 1);

                // Tweening happens only when the next keyframe starts exactly where this one's
                // duration ends. Example: a.num 0, duration 4, b.num 4, a.x 0 and b.x 8 give x_inc
                // 2, so slots 1 to 4 get x values 2, 4, 6 and 8.
                if(keyframe_b.num == keyframe_a.num + keyframe_a.duration){//motionTween
                    int num_frames = keyframe_b.num - keyframe_a.num;

                    float x_inc = (keyframe_b.x - keyframe_a.x) / num_frames;
                    float y_inc = (keyframe_b.y - keyframe_a.y) / num_frames;
                    float angle_inc = (keyframe_b.angle - keyframe_a.angle) / num_frames;
                    float scale_x_inc = (keyframe_b.x_scale - keyframe_a.x_scale) / num_frames;
                    float scale_y_inc = (keyframe_b.y_scale - keyframe_a.y_scale) / num_frames;

                    // The loop also writes slot b.num with b's own values. The next outer pass
                    // then replaces it with keyframe b itself.
                    for (int n = 1; n < num_frames + 1; n++) {//inside frames
                        frames[keyframe_a.num + n] = new Frame(
                                keyframe_a.num + n, 1,
                                keyframe_a.angle + (n * angle_inc),
                                keyframe_a.x + (n * x_inc),
                                keyframe_a.y + (n * y_inc),
                                keyframe_a.x_scale + (n * scale_x_inc),
                                keyframe_a.y_scale + (n * scale_y_inc));
                    }
                }else{
                    //no tween: fill the gap up to the next keyframe with blank frames
                    int num_frames = keyframe_b.num - keyframe_a.num - 1;
                    // Example: a.num 2 and b.num 6 give num_frames 3, filling slots 3, 4 and 5.
                    for(int n = 1; n < num_frames + 1; n++){
                        frames[keyframe_a.num + n] = new Frame(keyframe_a.num + n);
                    }
                }
            }else{
                //this is the last keyframe_a on this part's track, so fill the rest to the end
                if(keyframe_a.num != frames.length - 1){
                    // Example: if the last keyframe is at slot 7 of 10, slots 8 and 9 are filled.
                    for(int n = keyframe_a.num + 1; n < frames.length; n++){
                        frames[n] = new Frame(n);
                    }
                }
            }
        }
        CalculateVertices();
    }

    /**
     * Copies the chosen frame's transform into this part's fields, which DrawTranformations and
     * the children's DoParentTranslations read. Because curr_frame starts at 0, SetFrame(0) on a
     * fresh part copies nothing. It does not recurse, so each part's frame must be set separately.
     */
    public void SetFrame(int num){
        if(curr_frame != num){
            curr_frame = num;
            Frame frame = frames[num];

            x = frame.x;
            y = frame.y;
            angle = frame.angle;
            x_scale = frame.x_scale;
            y_scale = frame.y_scale;
        }
    }
    /**
     * Stores this part's world-space quad, then recurses so that each descendant recomputes after
     * its ancestors. DrawTranformations builds its own copy instead of reading this one.
     */
    public void CalculateVertices(){
        vertices = GetParentTransformedVertices(GetThisTransformedVertices());

        for(int i = 0; i < parts.size(); i ++){
            parts.get(i).CalculateVertices();
        }
    }

    /**
     * Entry point for a root part. It draws the texture using the transform from
     * frames[curr_frame] rather than the x, y, angle and scale fields, then renders the children
     * with that frame's values. Visibility here comes from the frame, not from the visible field.
     */
    public void Render(SpriteBatch batcher, float deltaTime){
        if(frames[curr_frame].visible) {
            if (tex != null) {
                batcher.setColor(color);
                batcher.draw(tex,
                        frames[curr_frame].x, frames[curr_frame].y,
                        x_rot,
                        y_rot,
                        width, height,
                        frames[curr_frame].x_scale, frames[curr_frame].y_scale,
                        frames[curr_frame].angle);//angle
                // Resets the batch to white so later draws on the shared batch are not tinted by
                // this part.
                batcher.setColor(1, 1, 1, 1);
            }

            // Descendants multiply their vertices by every ancestor's x_scale and y_scale in
            // DoParentTranslations. Resetting these fields to 1 keeps this part's scale, already
            // applied from the frame above, from scaling its children. SetFrame overwrites them on
            // the next frame change.
            x_scale = 1;
            y_scale = 1;

            if (parts != null) {
                for (int i = 0; i < parts.size(); i++) {
                    parts.get(i).Render(batcher, deltaTime,
                            frames[curr_frame].x,
                            frames[curr_frame].y,
                            frames[curr_frame].angle,
                            x_rot,
                            y_rot,
                            frames[curr_frame].x_scale,
                            frames[curr_frame].y_scale);
                }
            }
        }
    }

    /**
     * Draws this part from its own fields and its ancestors' fields through DrawTranformations,
     * then recurses. Children receive the summed offsets and rotation origins, the multiplied
     * scales and this frame's angle. frames[curr_frame] is read only inside the child loop, so a
     * leaf can render without frames.
     */
    public void Render(SpriteBatch batcher, float deltaTime, float x_parent, float y_parent, float angle_parent, float x_rot_parent, float y_rot_parent, float x_scale_parent, float y_scale_parent){
        if(visible) {

            DrawTranformations(batcher, deltaTime);

            batcher.setColor(color);
            batcher.setColor(1, 1, 1, 1);

            for (int i = 0; i < parts.size(); i++) {
                parts.get(i).Render(batcher, deltaTime,
                        x_parent + frames[curr_frame].x,
                        y_parent + frames[curr_frame].y,
                        frames[curr_frame].angle,
                        x_rot_parent + x_rot,
                        y_rot_parent + y_rot,
                        x_scale_parent * frames[curr_frame].x_scale,
                        y_scale_parent * frames[curr_frame].y_scale);
            }
        }
    }

    /**
     * Builds a fresh 20-float quad, with 4 corners of x, y, packed color, u and v, and passes it
     * to the raw-vertex SpriteBatch draw with a count of 20 to match that layout. A missing tex is
     * only logged, and nothing is drawn.
     */
    public void DrawTranformations(SpriteBatch batcher, float deltaTime){

        if(tex == null){
            LOG.d("PART: ERROR NO TEX IN PART :" + name + ", set: " + set + ", cat: " + cat);
        }else {
            batcher.setColor(color);

            float[] vertices = GetParentTransformedVertices(GetThisTransformedVertices());

            batcher.draw(tex.getTexture(), vertices, 0, 20);

            batcher.setColor(1, 1, 1, 1);

        }
    }


    public float[] GetThisTransformedVertices(){
        return DoTranslations(x, y, x_rot, y_rot, x_scale, y_scale);
    }
    /**
     * Modifies the passed array in place through DoParentTranslations and returns it. For a root
     * the array comes back unchanged. For a chain of this, A and root, A's transform is applied
     * before the root's.
     */
    public float[] GetParentTransformedVertices(float[] vertices){
        //apply each ancestor's transform, nearest parent first
        ArrayList<Part> parents = new ArrayList<Part>();
        Part temp_parent = this.parent;
        while(temp_parent != null){
            parents.add(temp_parent);
            temp_parent = temp_parent.parent;
        }
        for(int i = 0; i < parents.size(); i ++){
            vertices = DoParentTranslations(vertices, parents.get(i));
        }
        return vertices;
    }
    /**
     * Builds the quad around the rotation origin. Corners run from (-x_rot, -y_rot) to (width -
     * x_rot, height - y_rot), are rotated by the angle field, then shifted by x + x_rot and y +
     * y_rot. Finally every coordinate is multiplied by the scale about (0, 0), so the position is
     * scaled as well. Example: x 10, x_rot 0, width 4, angle 0 and x_scale 2 give x from 10 to 14,
     * then 20 to 28.
     */
    public float[] DoTranslations(float x, float y, float x_rot, float y_rot, float x_scale, float y_scale){
        float originX = x_rot;
        float originY = y_rot;

        float worldOriginX = x + originX;
        float worldOriginY = y + originY;
        float fx = -originX;
        float fy = -originY;
        float fx2 = this.width - originX;
        float fy2 = this.height - originY;

        // The corners in order are bottom-left, top-left, top-right and bottom-right.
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

        if (this.angle != 0) {
            float cos = MathUtils.cosDeg(this.angle);
            float sin = MathUtils.sinDeg(this.angle);
            x1 = cos * p1x - sin * p1y;
            y1 = sin * p1x + cos * p1y;

            x2 = cos * p2x - sin * p2y;
            y2 = sin * p2x + cos * p2y;

            x3 = cos * p3x - sin * p3y;
            y3 = sin * p3x + cos * p3y;

            // A rotated rectangle is a parallelogram, so the fourth corner follows from the other
            // three as p1 + (p3 - p2).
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

        // Corner 1 is the bottom-left, so it takes getV2, the region's bottom edge in texture
        // space; pairing V this way keeps the image upright.
        float u = tex.getU();
        float v = tex.getV2();
        float u2 = tex.getU2();
        float v2 = tex.getV();

        float color_f = this.color.toFloatBits();

        float[] vertices;
        //x, y, color, u, v for each of the 4 corners
        vertices = new float[20];
        int idx = 0;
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

        // Positions of each corner's x and y within the 5-float stride.
        int x1_i = 0;
        int y1_i = 1;
        int x2_i = 5;
        int y2_i = 6;
        int x3_i = 10;
        int y3_i = 11;
        int x4_i = 15;
        int y4_i = 16;

        vertices[x1_i] = vertices[x1_i] * x_scale;
        vertices[y1_i] = vertices[y1_i] * y_scale;

        vertices[x2_i] = vertices[x2_i] * x_scale;
        vertices[y2_i] = vertices[y2_i] * y_scale;

        vertices[x3_i] = vertices[x3_i] * x_scale;
        vertices[y3_i] = vertices[y3_i] * y_scale;

        vertices[x4_i] = vertices[x4_i] * x_scale;
        vertices[y4_i] = vertices[y4_i] * y_scale;

        return vertices;
    }
    /**
     * Modifies and returns the same array. Example: parent angle 90, x_rot 5, y_rot 0 and x 100. A
     * corner at (6, 0) becomes (1, 0), rotates to about (0, 1), shifts back to (5, 1), then moves
     * to (105, 1) before being scaled by the parent's scale about (0, 0).
     */
    public float[] DoParentTranslations(float[] vertices, Part parent){
        //rotate around the parent's x_rot/y_rot, then translate and scale by the parent

        int x1_i = 0;
        int y1_i = 1;
        int x2_i = 5;
        int y2_i = 6;
        int x3_i = 10;
        int y3_i = 11;
        int x4_i = 15;
        int y4_i = 16;

        // A zero angle skips both the rotation and its origin shift.
        if(parent.angle != 0) {
            float cos = MathUtils.cosDeg(parent.angle);
            float sin = MathUtils.sinDeg(parent.angle);


            vertices[x1_i] -= parent.x_rot;
            vertices[y1_i] -= parent.y_rot;

            vertices[x2_i] -= parent.x_rot;
            vertices[y2_i] -= parent.y_rot;

            vertices[x3_i] -= parent.x_rot;
            vertices[y3_i] -= parent.y_rot;

            vertices[x4_i] -= parent.x_rot;
            vertices[y4_i] -= parent.y_rot;


            float x1 = vertices[x1_i];
            float y1 = vertices[y1_i];

            float x2 = vertices[x2_i];
            float y2 = vertices[y2_i];

            float x3 = vertices[x3_i];
            float y3 = vertices[y3_i];

            float x4 = vertices[x4_i];
            float y4 = vertices[y4_i];


            vertices[x1_i] = cos * x1 - sin * y1;
            vertices[y1_i] = sin * x1 + cos * y1;

            vertices[x2_i] = cos * x2 - sin * y2;
            vertices[y2_i] = sin * x2 + cos * y2;

            vertices[x3_i] = cos * x3 - sin * y3;
            vertices[y3_i] = sin * x3 + cos * y3;

            vertices[x4_i] = cos * x4 - sin * y4;
            vertices[y4_i] = sin * x4 + cos * y4;


            vertices[x1_i] += parent.x_rot;
            vertices[y1_i] += parent.y_rot;

            vertices[x2_i] += parent.x_rot;
            vertices[y2_i] += parent.y_rot;

            vertices[x3_i] += parent.x_rot;
            vertices[y3_i] += parent.y_rot;

            vertices[x4_i] += parent.x_rot;
            vertices[y4_i] += parent.y_rot;
        }

        //only bother with x/y translating after we're done messing with their x_rot/y_rot
        vertices[x1_i] += parent.x;
        vertices[x2_i] += parent.x;
        vertices[x3_i] += parent.x;
        vertices[x4_i] += parent.x;

        vertices[y1_i] += parent.y;
        vertices[y2_i] += parent.y;
        vertices[y3_i] += parent.y;
        vertices[y4_i] += parent.y;

        // Scaling is applied after the offset, so a parent scale of 2 also doubles the parent's x,
        // y shift.
        vertices[x1_i] = vertices[x1_i] * parent.x_scale;
        vertices[y1_i] = vertices[y1_i] * parent.y_scale;

        vertices[x2_i] = vertices[x2_i] * parent.x_scale;
        vertices[y2_i] = vertices[y2_i] * parent.y_scale;

        vertices[x3_i] = vertices[x3_i] * parent.x_scale;
        vertices[y3_i] = vertices[y3_i] * parent.y_scale;

        vertices[x4_i] = vertices[x4_i] * parent.x_scale;
        vertices[y4_i] = vertices[y4_i] * parent.y_scale;

        return vertices;
    }



    /**
     * Links parent and child both ways and returns the child for chaining. The child is not
     * removed from a previous parent's parts, so re-adding it leaves it in both lists, with parent
     * pointing to the latest one.
     */
    public Part Add(Part new_part){
        parts.add(new_part);
        new_part.parent = this;
        return new_part;
    }

    /**
     * Links each listed part the same way as the single-part Add, in list order.
     */
    public void Add(ArrayList<Part> new_parts){
        for(int i = 0; i < new_parts.size(); i ++){
            parts.add(new_parts.get(i));
            new_parts.get(i).parent = this;
        }
    }

    public Part Get(int index){
        return parts.get(index);
    }

    public Part GetLast(){
        // Throws when there are no children.
        return parts.get(parts.size() - 1);
    }

    public void Set(float x, float y){
        this.x = x;
        this.y = y;
        x_rot = x;
        y_rot = y;
    }

    public void Set(Vector2 pos){
        this.x = pos.x;
        this.y = pos.y;
        x_rot = x;
        y_rot = y;
    }

    /**
     * Converts an absolute pivot into one relative to this part. The offset sums x and y of every
     * ancestor except the root, whose position the parent_temp.parent check skips. Example: root,
     * then A at x 10, then this part at x 3; pos.x 20 gives x_rot 20 - 10 - 3 = 7.
     */
    public void SetAbsRot(Vector2 pos){
        Part parent_temp = parent;
        Vector2 offset = new Vector2(0, 0);
        while(parent_temp != null) {
            if (parent_temp.parent != null) {
                offset.x += parent_temp.x;
                offset.y += parent_temp.y;
            }
            parent_temp = parent_temp.parent;
        }
        x_rot = pos.x - offset.x - this.x;
        y_rot = pos.y - offset.y - this.y;
    }

    /**
     * Takes a pivot whose y is measured down from the part's top and stores it measured up from
     * the bottom. With height 50, a y_rot of 10 becomes 40. height must already be set.
     */
    public void RotFromFlash(float x_rot, float y_rot){
        this.x_rot = x_rot;
        this.y_rot = height - y_rot;
    }


    /**
     * Uses the same ancestor offset as SetAbsRot, again excluding the root. Example: pos (50, 20)
     * under a parent at (10, 5) that has a parent of its own gives x 40 and y 15.
     */
    public void SetAbsolute(float x, float y){
        Part parent_temp = parent;
        Vector2 offset = new Vector2(0, 0);
        while(parent_temp != null) {
            if (parent_temp.parent != null) {
                offset.x += parent_temp.x;
                offset.y += parent_temp.y;
            }
            parent_temp = parent_temp.parent;
        }

        this.x = x - offset.x;//remove the parent offset
        this.y = y - offset.y;
    }

    public void SetAbsolute(Vector2 pos){
        SetAbsolute(pos.x, pos.y);
    }

    /**
     * Flips y against Game.ORIGINAL_SCREEN_HEIGHT; x passes through unchanged.
     */
    public static Vector2 FromIllus(float x, float y){
        return new Vector2(x, Game.ORIGINAL_SCREEN_HEIGHT - y);
    }

    /**
     * Returns this part itself when it has no parent.
     */
    public Part GetTopParent(){
        Part top_parent = this;
        Part temp_parent = parent;
        while(temp_parent != null){
            top_parent = temp_parent;
            temp_parent = temp_parent.parent;
        }
        return top_parent;
    }

    /**
     * Recurses first and then sets this part, so the whole subtree gets the same flag. The root
     * Render checks the frame's visible flag instead, so this field governs only parts drawn from
     * a parent's Render.
     */
    public void setVisible(Boolean visible){
        for(int i = 0; i < parts.size(); i ++){
            parts.get(i).setVisible(visible);
        }
        this.visible = visible;
    }
}
