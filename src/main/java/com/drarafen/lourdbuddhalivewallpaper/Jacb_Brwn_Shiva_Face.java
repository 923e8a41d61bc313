/*
 * Builds a sphere, squashed on Y by a factor, as triangle-strip arrays of positions, normals,
 * colors and optional texture coordinates, and draws it with fixed-function OpenGL ES. The
 * constructor calls init, which first uploads the texture into textures[0] and then fills the
 * arrays. It then copies them into direct buffers that draw later binds together with that texture
 * name. createCustomTexture may afterwards replace textures[0]. Construction and drawing both
 * issue GL calls, so both need a current GL context.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.opengl.GLUtils;

import com.drarafen.fourdlivewallpaper.Gallery.Jacb_Brwn_Const;

import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;
import java.nio.IntBuffer;

import javax.microedition.khronos.opengles.GL10;
import javax.microedition.khronos.opengles.GL11;

public class Jacb_Brwn_Shiva_Face {

	
	  FloatBuffer		m_VertexData;		// Vertex data
	  FloatBuffer		m_NormalData;		// Normals
	  FloatBuffer		m_ColorData;		// Vertex colors
	  FloatBuffer 		m_TextureData;
	  public float[] m_Pos = {	0, 0, 0 };	// Planet position
	  float		m_Scale;					// Planet scale
	  int		m_Slices,m_Stacks;
	  float	m_Radius; 
	  private float xOffset;

	  
	  /**
	   * Direct buffer, 4 bytes per float, in native byte order so GL reads the memory as floats;
	   * the position is reset to 0 so GL reads from the first element.
	   */
	  protected static FloatBuffer makeFloatBuffer(float[] arr) {
		    ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
		    bb.order(ByteOrder.nativeOrder());
		    FloatBuffer fb = bb.asFloatBuffer();
		    fb.put(arr);
		    fb.position(0);
		    return fb;
		  }

	  
	  
	  /**
	   * radius scales every vertex and squash multiplies only Y, so squash 1 gives a round sphere;
	   * stacks and slices are stored here and again in init.
	   */
	  public Jacb_Brwn_Shiva_Face(int stacks, int slices, float radius, float squash,GL10 gl,Context context,boolean texture,int resourceId)
	  {
		  m_Stacks = stacks;
		  m_Slices = slices;
		  m_Radius = radius;
		  m_Squash = squash;

		  init( m_Stacks,  m_Slices,  radius, squash, gl, context, texture, resourceId);
	  }
	  

		/**
		 * Maps the offset to a shift: 0.5 gives 0, 1 gives 120, 0.25 gives -60. An offset of
		 * exactly 0 keeps the previous value.
		 */
		public void handleOffsetsChanged(float x, float y) {
			if(x != 0)
			{
				xOffset = (x - 0.5f) * 240;
			}
		}
	  
	  private void init(int stacks, int slices, float scale, float squash,GL10 gl,Context context,boolean texture,int resourceId) 
	  {
		  
		  
		  if(texture)
			  createTexture(gl, context, resourceId);

		   
		      m_Scale = scale;
		      m_Squash = squash;
		      
			     // Both change by 1/stacks after every slice and are not reset between stacks;
			     // with 50 stacks each step is 0.02.
			     float	red = 1.0f;	// fades out per slice
			     float	blue = 0;	// fades in per slice
		
		       m_Stacks = stacks;
		       m_Slices = slices;

		      // Generate vertices
		      float[] vertices = new float[(m_Slices * 2 + 2) * m_Stacks * 3];
		      // Each stack writes one vertex pair per slice, and the +2 per stack leaves spare
		      // slots. For 1990 stacks and 20 slices that is 83580 vertices: 250740 position
		      // floats and 334320 color floats.
		      float[] colors = new float[(m_Slices * 2 + 2) * 4 * m_Stacks];
			  float[] vertexNormals = new float[(m_Slices*2+2) * m_Stacks * 3];
			  float[] textures = null;
			  if(texture)
				  textures = new float[(m_Slices*2+2) * m_Stacks * 2];
				  
			  int	phiIdx, thetaIdx;
			  float color_increment=1f/m_Stacks;

			  int	idx=0;
			  int	nvi=0;
			  int 	txi=0;
			  int   coi=0;
		  
		  
			  // Latitude
			  for(phiIdx = 0; phiIdx < m_Stacks; phiIdx++)
			  {
		        // Starts at -0.5 pi and goes up to +0.5 pi
		        //
		        // phi0 is the angle of the first arc
		        // phi1 is the angle of the second arc
		        float	phi0 = (float) Math.PI * ((float)(phiIdx+0) * (1.0f/(float)m_Stacks) - 0.5f);
		        // Band phiIdx spans phi0 to phi1, stepping pi/stacks up from -pi/2 at the bottom
		        // pole; for 50 stacks band 0 spans -0.5 pi to -0.48 pi.
		        float	phi1 = (float) Math.PI * ((float)(phiIdx+1) * (1.0f/(float)m_Stacks) - 0.5f);

		        float	cosPhi0 = (float) Math.cos(phi0);
		        float	sinPhi0 = (float) Math.sin(phi0);
		        float	cosPhi1 = (float) Math.cos(phi1);
		        float	sinPhi1 = (float) Math.sin(phi1);

		        float	cosTheta, sinTheta;

		       
		        
		        //Longitude
		        for(thetaIdx = 0; thetaIdx < m_Slices; thetaIdx++)
		        {
		          // Dividing by slices-1 puts the last slice at exactly 2 pi, repeating the first
		          // column so the strip closes the seam and s reaches 1; with 20 slices the step
		          // is 2 pi/19. Slices must be at least 2.
		          float	theta = (float)(6.28318531f * (float)thetaIdx * (1.0/(float)(m_Slices-1)));
		          cosTheta = (float) Math.cos(theta);
		          sinTheta = (float) Math.sin(theta);

		        
		          // Each slice writes the lower-edge vertex, then the upper-edge one, so
		          // successive pairs form the triangle strip across the band.
		          vertices[idx+0] = m_Scale * cosPhi0 * cosTheta;
		          vertices[idx+1] = m_Scale * (m_Squash * sinPhi0);
			      vertices[idx+2] = m_Scale * (cosPhi0 * sinTheta);
			      
			      vertices[idx+3] = m_Scale * cosPhi1 * cosTheta;
			      vertices[idx+4]=  m_Scale * (m_Squash * sinPhi1);
			      vertices[idx+5]=  m_Scale * (cosPhi1 * sinTheta);
			      

				  
				  // Normals are unit-sphere directions without scale or squash, so they match the
				  // surface exactly only when squash is 1.
				  vertexNormals[nvi+0] = cosPhi0 * cosTheta;
				  vertexNormals[nvi+2] = cosPhi0 * sinTheta; 
				  vertexNormals[nvi+1] = sinPhi0;
					  vertexNormals[nvi+3] = cosPhi1 * cosTheta;
					  vertexNormals[nvi+5] = cosPhi1 * sinTheta;
					  vertexNormals[nvi+4] = sinPhi1;
				  
					  
				  if(texture) {
					  // s follows longitude from 0 to 1; t is 0 at the bottom of band 0 and 1 at
					  // the top of the last band.
					  float	str = (float)(thetaIdx)  * (1.0f/(float)(m_Slices-1));
					  textures[txi+0] = str;
					  textures[txi+1] = (float)(phiIdx+0) * (1.0f/(float)(m_Stacks));
					  textures[txi+2] = str;
		              textures[txi+3] = (float)(phiIdx+1) * (1.0f/(float)(m_Stacks));
				  }
					  colors[coi+0]=red;
					  colors[coi+1]=0.0f;
					  colors[coi+2]=blue;

					 
					  colors[coi+3]=1.0f;
					  
					 
					  colors[coi+4]=red;
					  colors[coi+5]=0.0f;
					  colors[coi+6]=blue;
					  colors[coi+7]=1.0f;
				
				
					  coi=coi+8;
					  idx=idx+6;
					  nvi=nvi+6;
					  if(texture)
						  txi=txi+4;
					  
					  blue=blue+color_increment;
					  red = red - color_increment;
					  
			        // Copy the last vertex pair into the next slots;
			        // the following slice overwrites them
			          vertices[idx+0]=vertices[idx+3]=vertices[idx-3];
			           // After the last slice of the last stack these copies fall into the spare
			           // slots at the end of the arrays, which keeps the writes in bounds.
			           vertices[idx+1]=vertices[idx+4]=vertices[idx-2];
			           vertices[idx+2]=vertices[idx+5]=vertices[idx-1];
			     
			     
					  vertexNormals[nvi+3] = vertexNormals[nvi+0] = vertexNormals[nvi-3];
					  vertexNormals[nvi+4] = vertexNormals[nvi+1] = vertexNormals[nvi-2];
					  vertexNormals[nvi+5] = vertexNormals[nvi+2] = vertexNormals[nvi-1];
					  
					  if(texture)
					  {
					  textures[txi+2] = textures[txi+0] = textures[txi-2]; 
					  textures[txi+3] = textures[txi+1] = textures[txi-1]; 
					  }
			      }
			    }

		      // Set for no animation yet
		      m_Pos[0] = 0;
		      m_Pos[1] = 0;
		      m_Pos[2] = 0;
		      
		      // Generate vertex data
			    m_VertexData = makeFloatBuffer(vertices);
			    m_NormalData = makeFloatBuffer(vertexNormals);
			    m_ColorData = makeFloatBuffer(colors);
			    if(texture)
			    	m_TextureData = makeFloatBuffer(textures);

		 
		 
	  }
	  

	  float	m_Squash;		// Longitudinal squash factor

	  protected static IntBuffer makeIntBuffer(int[] arr) {
		    ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
		    bb.order(ByteOrder.nativeOrder());
		    IntBuffer fb = bb.asIntBuffer();
		    fb.put(arr);
		    fb.position(0);
		    return fb;
		  }

	  
	  /**
	   * Draws with the current modelview matrix and does not push or translate, so callers
	   * position it. On return the vertex, normal and color arrays stay enabled, while blending,
	   * texturing and the texcoord array are off.
	   */
	  public void draw(GL10 gl) 
	  {
		  gl.glMatrixMode(GL10.GL_MODELVIEW);
		  	
	      // Only selects back faces; nothing is culled unless GL_CULL_FACE is enabled, which this
	      // method does not do.
	      gl.glCullFace(GL10.GL_BACK);
	      gl.glEnable(GL10.GL_BLEND);
		  // Premultiplied-alpha blending: the source color is added in full, and the destination
		  // is kept in proportion to one minus source alpha.
		  gl.glBlendFunc (GL10.GL_ONE, GL10.GL_ONE_MINUS_SRC_ALPHA);

	      gl.glEnableClientState(GL10.GL_VERTEX_ARRAY);
	      gl.glEnableClientState(GL10.GL_NORMAL_ARRAY);
	      gl.glEnableClientState(GL10.GL_COLOR_ARRAY);
	 

	  	  // m_TextureData is null unless the sphere was built with a texture; textures[0] holds
	  	  // the name last generated by createTexture or createCustomTexture.
	  	  if (m_TextureData != null)
	  	  {
		      gl.glEnable(GL10.GL_TEXTURE_2D);	
		      
		      gl.glEnableClientState(GL10.GL_TEXTURE_COORD_ARRAY);
		      gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		      gl.glTexCoordPointer(2, GL10.GL_FLOAT, 0, m_TextureData);
		      
	  	  }
	      
	      gl.glMatrixMode(GL10.GL_MODELVIEW);
         
	  	  gl.glVertexPointer(3, GL10.GL_FLOAT, 0, m_VertexData);
	      gl.glNormalPointer(GL10.GL_FLOAT, 0, m_NormalData);
	      gl.glColorPointer(4, GL10.GL_FLOAT, 0, m_ColorData);
	      // Each stack fills slices*2 vertices of the (slices*2+2)*stacks in the buffers. For 50
	      // stacks and 50 slices that is 5000 of 5100; for 1990 stacks and 20 slices it is 79600
	      // of 83580.
	      gl.glDrawArrays(GL10.GL_TRIANGLE_STRIP, 0, m_Slices*2*m_Stacks);
	           
              int lineWidthRange[] = new int[2];
              gl.glGetIntegerv(GL10.GL_SMOOTH_LINE_WIDTH_RANGE, makeIntBuffer(lineWidthRange)); 
              gl.glGetError();
              gl.glGetIntegerv(GL10.GL_ALIASED_LINE_WIDTH_RANGE, makeIntBuffer(lineWidthRange)); 
              gl.glGetError();

	         gl.glDisable(GL10.GL_BLEND);
	         gl.glDisable(GL10.GL_TEXTURE_2D);          
	         gl.glDisableClientState(GL10.GL_TEXTURE_COORD_ARRAY); 
	      
	      
	  }
	  

	  // Sets the position
	  public void setPosition(float x, float y, float z) 
	  {
		  
		  m_Pos[0] = x;
	      m_Pos[1] = y;
	      m_Pos[2] = z;
	  }

	  private int[] textures = new int[1];

	  /**
	   * Generates a texture name into textures[0] and uploads the decoded resource. Edges are
	   * clamped so that linear sampling at s = 0 and s = 1 doesn't blend the two sides of the
	   * seam. The GL11 casts require a GL11 context. Returns the resource id it was given, not the
	   * texture name.
	   */
	  public int createTexture(GL10 gl, Context context, int resource) 
	  {
		  gl.glEnable(GL10.GL_TEXTURE_2D);
		  gl.glGenTextures(1, textures, 0);
		  gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
		  gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
		  gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,GL10.GL_LINEAR);
		  ((GL11)gl).glTexParameteri(GL10.GL_TEXTURE_2D,GL11.GL_TEXTURE_WRAP_S, GL10.GL_CLAMP_TO_EDGE);
		  ((GL11)gl).glTexParameteri(GL10.GL_TEXTURE_2D,GL11.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);
		  InputStream is = context.getResources().openRawResource(resource);
		  Bitmap bitmap;
		  try {
			  bitmap = BitmapFactory.decodeStream(is);
		  } finally {
			  try {
				  is.close();
			  } catch(IOException e) {
				  // Ignore.
			  }
		  }
		  GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, bitmap, 0);
		  bitmap.recycle();
		  
		  
		  return resource;
		  
	  }
	  
	  /**
	   * Like createTexture, but generates a fresh name into textures[0], which draw binds from
	   * then on. It uploads the shared custom bitmap when one is set, otherwise a bundled
	   * drawable.
	   */
	  public void createCustomTexture(GL10 gl, Context context, int resource) {
			gl.glEnable(GL10.GL_TEXTURE_2D);
			// Generating texture
			gl.glGenTextures(1, textures, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);

			// configure the filter
			gl.glTexParameterf(GL10.GL_TEXTURE_2D,GL10.GL_TEXTURE_MIN_FILTER, GL10.GL_NEAREST);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);

			((GL11) gl).glTexParameteri(GL10.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_S,GL10.GL_CLAMP_TO_EDGE);

			((GL11) gl).glTexParameteri(GL10.GL_TEXTURE_2D, GL11.GL_TEXTURE_WRAP_T, GL10.GL_CLAMP_TO_EDGE);

			Bitmap fallback = BitmapFactory.decodeResource(context.getResources(), R.drawable.a3);
			Bitmap bitmap = fallback;

			// the custom image, when there is one, replaces the decoded default
			try {
				if (Jacb_Brwn_Const.FINAL_BMP != null)
					bitmap = Jacb_Brwn_Const.FINAL_BMP;
			} catch (Exception e) {
			}
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, GL10.GL_RGBA, bitmap, 0);
			// texImage2D copies the pixels; the shared custom image stays, the default goes.
			fallback.recycle();
		}
	  
	  
	  public boolean isNPOTSupported(GL10 gl) {
			String extensions = gl.glGetString(GL10.GL_EXTENSIONS);
			if (extensions.indexOf("GL_OES_texture_npot") != -1)
				return true;
			return false;
		}

	  /**
	   * Returns a new filtered bitmap rotated by angle degrees; for angles that aren't multiples
	   * of 90 it is larger than the source to fit the corners.
	   */
	  public static Bitmap RotateBitmap(Bitmap source, float angle) {
			Matrix matrix = new Matrix();
			matrix.postRotate(angle);
			return Bitmap.createBitmap(source, 0, 0, source.getWidth(), source
					.getHeight(), matrix, true);
		}

	  
	  
	
}
