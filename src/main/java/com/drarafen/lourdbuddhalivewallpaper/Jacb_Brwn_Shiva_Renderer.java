/*
 * Renders the wallpaper scene with OpenGL ES. onSurfaceCreated builds the textured spheres and
 * lighting. onSurfaceChanged sets the viewport, a frustum on the GL10 projection stack, GLES20
 * matrices and a reloaded particle texture. onDrawFrame clears, optionally draws a background
 * sphere, then draws the main face sphere spun about Y. The spin angle is shared state:
 * onDrawFrame adds xRotation to it every frame and then resets xRotation to 0.5, while
 * handleTouchDrag nudges xRotation between frames. The drawing settings are read from preferences
 * during every frame.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.opengl.GLUtils;
import android.opengl.Matrix;
import android.os.SystemClock;

import com.drarafen.fourdlivewallpaper.Flower.Jacb_Brwn_Geometry;
import com.drarafen.fourdlivewallpaper.Flower.Jacb_Brwn_MatrixHelper;
import com.drarafen.fourdlivewallpaper.Flower.Jacb_Brwn_ParticleShader;
import com.drarafen.fourdlivewallpaper.Flower.Jacb_Brwn_ParticleShooter;
import com.drarafen.fourdlivewallpaper.Flower.Jacb_Brwn_ParticleSystem;
import com.drarafen.fourdlivewallpaper.Flower.Jacb_Brwn_TextureHelper;

import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.FloatBuffer;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

/**
 * Class to draw 3d shapes. 
 */ 
class Jacb_Brwn_Shiva_Renderer implements GLSurfaceView.Renderer {

		// Eye coordinates
		public static final int	X_VALUE = 0;
		public static final int	Y_VALUE = 1;
		public static final int	Z_VALUE = 2;

		// Lighting components
		public static final int	SS_SUNLIGHT			= GL10.GL_LIGHT0;
		public static final int	SS_FILLLIGHT1			= GL10.GL_LIGHT1;
		public static final int	SS_FILLLIGHT2			= GL10.GL_LIGHT2;

		// Eye coordinate
		private float[]		m_Eyeposition =	{0.0f, 0.0f, 0.0f};
		private float[]		m_Eyeposition_two =	{0.0f, 0.0f, 0.0f};

		public Context myContext;
		public Jacb_Brwn_Shiva_Renderer(Context context) {
			
		myContext=context;
		
		}
		
		
		/**
		 * Degrees about Y, shared by both spheres; onDrawFrame adds to it each frame and never
		 * wraps it.
		 */
		float angle = 0;
	    @Override
	    public void onDrawFrame(GL10 gl) 
	    {	
	    	gl.glEnable(GL10.GL_DEPTH_TEST);
	    	gl.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        gl.glMatrixMode(GL10.GL_MODELVIEW);

        gl.glLoadIdentity();
        
        /*
            Draw Background Effect
        */
        
        
	    String	showBackground = new Jacb_Brwn_Settings_PREFRANCE(myContext).get_STRING("show_bg","on");
	    // Preferences are read on every frame, so a changed setting shows on the next frame
	    // without rebuilding the surface.
	    if(showBackground.equals("on"))
        {
	    gl.glPushMatrix();
	    // The background sits 20 units down -Z; with radius 2 it spans z -22 to -18.
	    gl.glTranslatef( -m_Eyeposition[X_VALUE], -m_Eyeposition[Y_VALUE], -20.0f );	
	    // auto rotation
		String	backRotation = new Jacb_Brwn_Settings_PREFRANCE(myContext).get_STRING("back_rotation","on");
		
		// Uses the previous frame's angle, since angle advances only before the face is drawn.
		if(backRotation.equals("on"))
			gl.glRotatef(angle, 0, 1.0f, 0);
	    executeSphere(m_Background,gl);
	    gl.glPopMatrix();
        }
        
	  

        /*
        Draw Main Effect
        
    */	
	    gl.glPushMatrix();
	    gl.glTranslatef( -m_Eyeposition[X_VALUE], -m_Eyeposition[Y_VALUE], -m_Eyeposition[Z_VALUE] );
	    // Advances even while main rotation is off, so switching it on resumes at a later angle.
	    angle += xRotation;
	    String	mainRotation = new Jacb_Brwn_Settings_PREFRANCE(myContext).get_STRING("main_rotation","on");
	    if(mainRotation.equals("on"))
	    	gl.glRotatef(angle, 0, 1.0f, 0);
	    executeSphere(m_Face,gl);
	    // A drag thus lasts one frame: dx = 16 makes xRotation 0.5 - 1 = -0.5, turning the face
	    // back half a degree once before it resumes 0.5 per frame. The first frame uses the 0.1
	    // default.
	    xRotation = 0.5f; //so it will keep going by itself
	    gl.glPopMatrix();
	    }


	    
	    
		
		
	    /*
	       Touch Controls
	    */
		private float mTransY;

		private float	xRotation = 0.1f; // default rotation speed
		public void handleTouchDrag(float dx, float dy) {
			// Each 16 units of positive dx take one degree off the next step; drags between frames
			// add up.
			xRotation +=-dx/16;
		}
		
		
		private float mAngle;
		
		/*
		 * Spheres drawn by this renderer
		 */
		private Jacb_Brwn_Shiva_Face mPlanet;
		private Jacb_Brwn_Shiva_Face m_Face;
		private Jacb_Brwn_Shiva_Face m_Background;

	    private int texture;

		private Jacb_Brwn_Shiva_Face m_SmallFace;
		private Jacb_Brwn_Shiva_Face m_FarFace;

		 /**
		  * Each sphere constructor uploads a texture, so this needs the current GL context.
		  * xOffset doubles as the face radius: any texture effect containing normal gives 0.5,
		  * anything else 0.34, and both use the same drawable.
		  */
		 private void initGeometry(GL10 gl)
	     {
		 
			m_Eyeposition[X_VALUE] =	0.0f;
			m_Eyeposition[Y_VALUE] =	0.0f;
			m_Eyeposition[Z_VALUE] =	10.0f;
			
			m_Eyeposition_two[X_VALUE] =	0.0f;
			m_Eyeposition_two[Y_VALUE] =	0.0f;
			m_Eyeposition_two[Z_VALUE] =	10.0f;
			
			
			int resid=0;
			String textureEffect = new Jacb_Brwn_Settings_PREFRANCE(myContext).get_STRING("texture_EFFECT","normal");
			if(textureEffect.contains("normal"))
			{
				// face size 
				xOffset=0.5f;
				resid= R.drawable.jc_ten;
			}
			else
			{
				// face size
				xOffset=0.34f;
				resid= R.drawable.jc_ten;
			}
			
			String customImage = new Jacb_Brwn_Settings_PREFRANCE(myContext).get_STRING("custom_image","off");
			// With a custom image, the face is first built with the bundled texture, which
			// createCustomTexture then replaces; this face sits at y 0 instead of 50.
			if(customImage.equals("on"))
			{
				m_Face= new Jacb_Brwn_Shiva_Face(1990,20, xOffset,1.0f,gl,myContext,true,resid);
				m_Face.createCustomTexture(gl, myContext, 0);
				m_Face.setPosition( 0.0f, 0.0f,-2.0f); //x=left&right
			}
			else
			{
				m_Face= new Jacb_Brwn_Shiva_Face(1990,20, xOffset,1.0f,gl,myContext,true,resid);
				m_Face.setPosition(0.0f, 50.0f,-2.0f); //x=left&right
			}
			
			// Background sphere with the chosen image
			int backgroundId= new Jacb_Brwn_Settings_PREFRANCE(myContext).get_INT("bg_ok",Jacb_Brwn_Select_bg_ADAPTER.img[1]);

			// Uses img[1] when no background choice is stored; 50 x 50 is far coarser than the
			// 1990 x 20 face.
			m_Background= new Jacb_Brwn_Shiva_Face(50, 50, 2.0f,1.0f,gl,myContext,true,backgroundId);
			
			m_Background.setPosition( 0.0f, 0.0f,-2.0f);

			m_SmallFace= new Jacb_Brwn_Shiva_Face(1990,20, 0.3f,1.0f,gl,myContext,true,R.drawable.jc_ten);
			m_SmallFace.setPosition( 5.0f, 10.0f,-2.0f);
		

			m_FarFace= new Jacb_Brwn_Shiva_Face(1990,20, 0.5f,1.0f,gl,myContext,true,R.drawable.jc_ten);
			m_FarFace.setPosition( 50.0f, 10.0f,-2.0f);
			
			flower=new Jacb_Brwn_Raining_FLOWER(myContext);

			m_Square2 = new Jacb_Brwn_Shiva_Temp();
			

		}
		
		Jacb_Brwn_Shiva_Temp m_Square2,m_Square3,m_Square4,m_Square5;
		
		Jacb_Brwn_Raining_FLOWER flower;
		 
		 /**
		  * Shininess 25, smooth shading, and two-sided lighting so the inside of a sphere is lit
		  * too.
		  */
		 private void initLighting(GL10 gl)
	      {
			// Configure OpenGL lighting
			gl.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, 0.5f * 50.0f);

			gl.glShadeModel(GL10.GL_SMOOTH);
			gl.glLightModelf( GL10.GL_LIGHT_MODEL_TWO_SIDE, 1 );		// Lighting on both sides
			gl.glEnable(GL10.GL_LIGHTING);
			gl.glEnable(SS_SUNLIGHT);
			gl.glEnable(SS_FILLLIGHT1);
			gl.glEnable(SS_FILLLIGHT2); 
			}

		 protected static FloatBuffer makeFloatBuffer(float[] arr) {
		    ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
		    bb.order(ByteOrder.nativeOrder());
		    FloatBuffer fb = bb.asFloatBuffer();
		    fb.put(arr);
		    fb.position(0);
		    return fb;
		  }

		 
		  /**
		   * Pushes and pops the modelview matrix around the draw call so changes made while
		   * drawing don't carry over.
		   */
		  public void executeSphere(Jacb_Brwn_Shiva_Face sphere, GL10 gl)
		  {
		      // save previous coordinate system
		  	gl.glPushMatrix();  	
		  	sphere.draw(gl);
		  	gl.glPopMatrix();
		  }
		
		  private Jacb_Brwn_ParticleShader		particleProgram;
		  private Jacb_Brwn_ParticleSystem			particleSystem;
		  private Jacb_Brwn_ParticleShooter			particleShooter;
			  private float xOffset = 0.5f;

			  private long				globalStartTime;

			  /**
			   * Ignores its arguments and sets xOffset to 0.8, which drawParticle reads as
			   * degrees; initGeometry overwrites it with the face radius when the surface is
			   * recreated.
			   */
			  public void handleOffsetsChanged(float x, float y) {
						   xOffset=0.8f;
			}
			  public void executeSquare(Jacb_Brwn_Shiva_Temp square,GL10 gl)
			  {
			      // save previous coordinate system
			  	gl.glPushMatrix();  	
			  	square.draw(gl);
			  	gl.glPopMatrix();
			  }
		
		@Override
	    public void onSurfaceCreated(GL10 gl, EGLConfig config) 
	    {

	    // Geometry comes first because its textures need the new context; the clear color is
	    // transparent black.
	    initGeometry(gl);
	    initLighting(gl);
	    //Set up background color. R,G,B,Alpha
	    gl.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
	    

		particleSystem = new Jacb_Brwn_ParticleSystem(30);

		particleProgram = new Jacb_Brwn_ParticleShader(myContext);
		globalStartTime = System.nanoTime();
		
		
		// This texture id is deleted and reloaded in onSurfaceChanged.
		texture = Jacb_Brwn_TextureHelper.loadTexture(myContext, R.drawable.a3);
		

		gl.glDisable(GL10.GL_DITHER);
		gl.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,
		GL10.GL_FASTEST);
		
		particleShooter = new Jacb_Brwn_ParticleShooter(new Jacb_Brwn_Geometry.Point(0f, 0f, 0f), new Jacb_Brwn_Geometry.Vector(0f, -0.5f, 0f),
				Color.rgb(255, 255, 255), 30, 1);
	
	    }
		
		public void onSurfaceChanged(GL10 gl, int width, int height) 
	    { 
	      // Set the OpenGL viewport to the same size as the surface.

	        gl.glViewport(0, 0, width, height);
		   

			
			// Both perspective matrices use a 35-degree field of view, near 1 and far 400; the
			// view looks from (0, 2, 53) toward (0, 2.5, 0) with Y up. A height of 0 makes the
			// aspect infinite.
			Jacb_Brwn_MatrixHelper.perspectiveM(projectionMatrixSkyBox, 35, (float)width /
					height, 1f, 400f);

				Jacb_Brwn_MatrixHelper.perspectiveM(projectionMatrixTalent, 35, (float)width /
						height, 1f, 400f);
			
				Matrix.setLookAtM(mViewMatrix, 0, 0f, 2f, 53f, 0f, 2.5f,
						0.0f, 0f, 1.0f, 0.0f);

				// the texture loaded before in this context is let go first
				GLES20.glDeleteTextures(1, new int[] { texture }, 0);
				texture = Jacb_Brwn_TextureHelper.loadTexture(myContext, R.drawable.a3);
		
	    // Near,FAr
	        float mNear = 0.1f ; float mFar = 20.0f;
	   
		     float fovy = 0.5584642f; 
		     
		     float aspect = ((float)width / height);
		    
		     
	        // Set A Perspective matrix
		     gl.glMatrixMode(GL10.GL_PROJECTION);
		     // The divisor sets the view width: 20.2 gives top about 0.00277 and 11.2 about
		     // 0.00499, so the first is narrower and shows the scene larger.
		     float top = mNear * (float)Math.tan(fovy/20.2f);
		    if( !Jacb_Brwn_Shiva_Activity.isflag)
		    	top = mNear * (float)Math.tan(fovy/11.2f);

		     float fx=top;
		     
		     // The x extent is top and the y extent top/aspect; an aspect of 0.5625 makes fy about
		     // 1.78 times fx.
		     float fy = top/aspect;

		     // Left greater than right and bottom greater than top mirror both axes, which
		     // together turn the image 180 degrees.
		     gl.glFrustumf(fx, -fx, fy, -fy, mNear, mFar);
		     
		     gl.glMatrixMode(GL10.GL_MODELVIEW);
	    } 

	   
		private final float[] mViewMatrix = new float[16];
		private final float[] viewMatrix = new float[16];
		 
		private final float[] viewProjectionMatrix = new float[16];
		private final float[] projectionMatrixParticle = new float[16];
		private final float[] projectionMatrixSkyBox = new float[16];
		private final float[] projectionMatrixTalent = new float[16];

	 private void drawParticle() {   
		        System.out.println("MOVE_" + xRotation);

		        // construct the view matrix for the particles
		        Matrix.setIdentityM(viewMatrix, 0);
		        // The particle view is moved by (0, 10, 1), then turned by xOffset and -xRotation
		        // degrees.
		        Matrix.translateM(viewMatrix, 0, 0f, 10f, 1f);
		        
		       Matrix.rotateM(viewMatrix, 0, xOffset, 0.0f, 1.0f,0.0f);
		        
		         Matrix.rotateM(viewMatrix, 0, -xRotation, 0.0f, 1.0f,0.0f);
		         // One full turn every 80 seconds: a time of 20000 ms gives 90 degrees.
		         int time = (int) (SystemClock.uptimeMillis() % 80000L);
				float angleInDegrees = (360.0f / 80000.0f) * time;
				
				  Matrix.rotateM(viewMatrix, 0, angleInDegrees, 0.0f, 1.0f, 0.0f);
				 
		        Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrixParticle, 0, viewMatrix, 0); 
		                
		        // Seconds since onSurfaceCreated.
		        float currentTime = (System.nanoTime() - globalStartTime) / 1000000000f;
		        
		        particleShooter.addParticles(particleSystem, currentTime, 1);
		 
		        // Depth writes are off so particles don't hide each other, and ONE, ONE blending
		        // adds them; both are restored afterwards.
		        GLES20.glDepthMask(false);
		        GLES20.glEnable(GLES20.GL_BLEND);
		        GLES20.glBlendFunc(GLES20.GL_ONE, GLES20.GL_ONE);
		        particleProgram.useProgram();
		        particleProgram.setUniforms(viewProjectionMatrix, currentTime, texture);
		        particleSystem.bindData(particleProgram);
		        particleSystem.draw();
		        GLES20.glDisable(GLES20.GL_BLEND);	        
		        GLES20.glDepthMask(true);
		        
			} 
		
		private float width;
		private float height;

		private int[] textures = new int[1];

		/**
		 * Uploads the resource with the bitmap's own format and linear filtering, then releases
		 * the bitmap; returns the resource id, not the texture name.
		 */
		public int createTexture(GL10 gl, Context context, int resource) {
			Bitmap tempImage = BitmapFactory.decodeResource(context
					.getResources(), resource);

			gl.glGenTextures(1, textures, 0);
			gl.glBindTexture(GL10.GL_TEXTURE_2D, textures[0]);
			GLUtils.texImage2D(GL10.GL_TEXTURE_2D, 0, tempImage, 0);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MIN_FILTER,
					GL10.GL_LINEAR);
			gl.glTexParameterf(GL10.GL_TEXTURE_2D, GL10.GL_TEXTURE_MAG_FILTER,
					GL10.GL_LINEAR);
			tempImage.recycle();
			return resource;
		}


}
