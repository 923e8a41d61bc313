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
		/**
		 * Keeps the context for reading settings and loading resources.
		 */
		public Jacb_Brwn_Shiva_Renderer(Context context) {
			
		myContext=context;
		
		}
		
		
		float angle = 0;
	    /**
	     * Each frame clears, draws the optional background sphere inside its own push/pop, then
	     * draws the main sphere offset by the eye position. Settings are read anew every frame, so
	     * changes apply without a restart.
	     */
	    @Override
	    public void onDrawFrame(GL10 glUnused) 
	    {	
	    	glUnused.glEnable(GL10.GL_DEPTH_TEST);
	    	glUnused.glClear(GL10.GL_COLOR_BUFFER_BIT | GL10.GL_DEPTH_BUFFER_BIT);
        glUnused.glMatrixMode(GL10.GL_MODELVIEW);

        glUnused.glLoadIdentity();
        
        /*
            Draw Background Effect
        */
        
        
	    String	autoEarthRotate = new Jacb_Brwn_Settings_PREFRANCE(myContext).get_STRING("show_bg","on");
	    if(autoEarthRotate.equals("on"))
        {
	    glUnused.glPushMatrix();
	    // The background ignores the eye z and sits at a fixed depth of -20.
	    glUnused.glTranslatef( -m_Eyeposition[X_VALUE], -m_Eyeposition[Y_VALUE], -20.0f );	
	    // auto rotation
		String	showAxis = new Jacb_Brwn_Settings_PREFRANCE(myContext).get_STRING("back_rotation","on");
		
		if(showAxis.equals("on"))
			glUnused.glRotatef(angle, 0, 1.0f, 0);
	    executePlanet(m_Earth2,glUnused);
	    glUnused.glPopMatrix();
        }
        
	  

        /*
        Draw Main Effect
        
    */	
	    glUnused.glPushMatrix();
	    glUnused.glTranslatef( -m_Eyeposition[X_VALUE], -m_Eyeposition[Y_VALUE], -m_Eyeposition[Z_VALUE] );
	    // angle advances even when the rotation settings are off, and both spheres share it.
	    // Turning rotation back on resumes at the accumulated angle.
	    angle += xRotation;
	    String	autoRotate = new Jacb_Brwn_Settings_PREFRANCE(myContext).get_STRING("main_rotation","on");
	    if(autoRotate.equals("on"))
	    	glUnused.glRotatef(angle, 0, 1.0f, 0);
	    executePlanet(m_Earth,glUnused);
	    // A drag changes the speed for one frame only; here xRotation returns to the 0.5-degree
	    // idle step.
	    xRotation = 0.5f; //so it will keep going by itself
	    glUnused.glPopMatrix();
	    }


	    
	    
		
		
	    /*
	       Touch Controls
	    */
		private float mTransY;

		private float	xRotation = 0.1f; // default rotation speed
		/**
		 * dx is divided by 16. A 32-pixel drag to the right gives 0.5 - 2 = -1.5, so the next
		 * frame turns backward.
		 */
		public void handleTouchDrag(float dx, float dy) {
			xRotation +=-dx/16;
		}
		
		
		private float mAngle;
		
		/*
		 * Spheres drawn by this renderer
		 */
		private Jacb_Brwn_Shiva_Face mPlanet;
		private Jacb_Brwn_Shiva_Face m_Earth;
		private Jacb_Brwn_Shiva_Face m_Earth2;

	    private int texture;

		private Jacb_Brwn_Shiva_Face m_Earth3;
		private Jacb_Brwn_Shiva_Face m_Earth4;

		 /**
		  * Builds every sphere. Each constructor creates a GL texture, so this must run from
		  * onSurfaceCreated while the context is current.
		  */
		 private void initGeometry(GL10 glUnused)
	     {
		 
			m_Eyeposition[X_VALUE] =	0.0f;
			m_Eyeposition[Y_VALUE] =	0.0f;
			m_Eyeposition[Z_VALUE] =	10.0f;
			
			m_Eyeposition_two[X_VALUE] =	0.0f;
			m_Eyeposition_two[Y_VALUE] =	0.0f;
			m_Eyeposition_two[Z_VALUE] =	10.0f;
			
			
			int resid=0;
			String data111 = new Jacb_Brwn_Settings_PREFRANCE(myContext).get_STRING("texture_EFFECT","normal");
			// Both effects use the same texture; only the face radius differs (0.5 or 0.34), and
			// it is stored in xOffset.
			if(data111.contains("normal"))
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
			
			String data = new Jacb_Brwn_Settings_PREFRANCE(myContext).get_STRING("custom_image","off");
			if(data.equals("on"))
			{
				// The sphere is first textured from resid. createCustomTexture then gives it a
				// newer texture, which draw binds instead.
				m_Earth= new Jacb_Brwn_Shiva_Face(1990,20, xOffset,1.0f,glUnused,myContext,true,resid);
				m_Earth.createCustomTexture(glUnused, myContext, 0);
				m_Earth.setPosition( 0.0f, 0.0f,-2.0f); //x=left&right
			}
			else
			{
				m_Earth= new Jacb_Brwn_Shiva_Face(1990,20, xOffset,1.0f,glUnused,myContext,true,resid);
				m_Earth.setPosition(0.0f, 50.0f,-2.0f); //x=left&right
			}
			
			// Background sphere with the chosen image
			int my_bg= new Jacb_Brwn_Settings_PREFRANCE(myContext).get_INT("bg_ok",Jacb_Brwn_Select_bg_ADAPTER.img[1]);

			// Background sphere: 50 stacks, 50 slices, radius 2. Its texture is the saved bg_ok
			// resource id, defaulting to the second entry of the adapter's image list.
			m_Earth2= new Jacb_Brwn_Shiva_Face(50, 50, 2.0f,1.0f,glUnused,myContext,true,my_bg);
			
			m_Earth2.setPosition( 0.0f, 0.0f,-2.0f);

			m_Earth3= new Jacb_Brwn_Shiva_Face(1990,20, 0.3f,1.0f,glUnused,myContext,true,R.drawable.jc_ten);
			m_Earth3.setPosition( 5.0f, 10.0f,-2.0f);
		

			m_Earth4= new Jacb_Brwn_Shiva_Face(1990,20, 0.5f,1.0f,glUnused,myContext,true,R.drawable.jc_ten);
			m_Earth4.setPosition( 50.0f, 10.0f,-2.0f);
			
			flower=new Jacb_Brwn_Raining_FLOWER(myContext);

			m_Square2 = new Jacb_Brwn_Shiva_Temp();
			

		}
		
		Jacb_Brwn_Shiva_Temp m_Square2,m_Square3,m_Square4,m_Square5;
		
		Jacb_Brwn_Raining_FLOWER flower;
		 
		 private void initLighting(GL10 glUnused)
	      {
			// Configure OpenGL lighting
			glUnused.glMaterialf(GL10.GL_FRONT_AND_BACK, GL10.GL_SHININESS, 0.5f * 50.0f);

			glUnused.glShadeModel(GL10.GL_SMOOTH);
			// With two-sided lighting, back faces are lit using reversed normals.
			glUnused.glLightModelf( GL10.GL_LIGHT_MODEL_TWO_SIDE, 1 );		// Lighting on both sides
			glUnused.glEnable(GL10.GL_LIGHTING);
			// Lights are enabled without parameters, so GL defaults apply: GL_LIGHT0 has white
			// diffuse and specular, while GL_LIGHT1 and GL_LIGHT2 have black ones.
			glUnused.glEnable(SS_SUNLIGHT);
			glUnused.glEnable(SS_FILLLIGHT1);
			glUnused.glEnable(SS_FILLLIGHT2); 
			}

		 protected static FloatBuffer makeFloatBuffer(float[] arr) {
		    ByteBuffer bb = ByteBuffer.allocateDirect(arr.length*4);
		    bb.order(ByteOrder.nativeOrder());
		    FloatBuffer fb = bb.asFloatBuffer();
		    fb.put(arr);
		    fb.position(0);
		    return fb;
		  }

		 
		  public void executePlanet(Jacb_Brwn_Shiva_Face mPlanet, GL10 gl)
		  {
		      // save previous coordinate system
		  	gl.glPushMatrix();  	
		  	// The push/pop hands the caller back the same modelview.
		  	mPlanet.draw(gl);
		  	gl.glPopMatrix();
		  }
		
		  private Jacb_Brwn_ParticleShader		particleProgram;
		  private Jacb_Brwn_ParticleSystem			particleSystem;
		  private Jacb_Brwn_ParticleShooter			greenParticleShooter;
			  private float xOffset = 0.5f;

			  private long				globalStartTime;

			  public void handleOffsetsChanged(float x, float y) {
						   // Both arguments are ignored; every call sets the particle yaw to 0.8
						   // degrees.
						   xOffset=0.8f;
			}
			  public void executeSquare(Jacb_Brwn_Shiva_Temp mPlanet,GL10 gl)
			  {
			      // save previous coordinate system
			  	gl.glPushMatrix();  	
			  	mPlanet.draw(gl);
			  	gl.glPopMatrix();
			  }
		
		@Override
	    public void onSurfaceCreated(GL10 glUnused, EGLConfig config) 
	    {

	    // Geometry is built first because its textures need the new context. A recreated surface
	    // rebuilds every sphere and texture.
	    initGeometry(glUnused);
	    initLighting(glUnused);
	    //Set up background color. R,G,B,Alpha
	    glUnused.glClearColor(0.0f, 0.0f, 0.0f, 0.0f);
	    

		particleSystem = new Jacb_Brwn_ParticleSystem(30);

		particleProgram = new Jacb_Brwn_ParticleShader(myContext);
		// Particle time is measured in seconds from here.
		globalStartTime = System.nanoTime();
		
		
		texture = Jacb_Brwn_TextureHelper.loadTexture(myContext, R.drawable.a3);
		

		glUnused.glDisable(GL10.GL_DITHER);
		glUnused.glHint(GL10.GL_PERSPECTIVE_CORRECTION_HINT,
		GL10.GL_FASTEST);
		
		greenParticleShooter = new Jacb_Brwn_ParticleShooter(new Jacb_Brwn_Geometry.Point(0f, 0f, 0f), new Jacb_Brwn_Geometry.Vector(0f, -0.5f, 0f),
				Color.rgb(255, 255, 255), 30, 1);
	
	    }
		
		public void onSurfaceChanged(GL10 glUnused, int width, int height) 
	    { 
	      // Set the OpenGL viewport to the same size as the surface.

	        glUnused.glViewport(0, 0, width, height);
		   

			
			Jacb_Brwn_MatrixHelper.perspectiveM(projectionMatrixSkyBox, 35, (float)width / 
					(float)height, 1f, 400f);

				Jacb_Brwn_MatrixHelper.perspectiveM(projectionMatrixTalent, 35, (float)width / 
						(float)height, 1f, 400f);
			
				Matrix.setLookAtM(mViewMatrix, 0, 0f, 2f, 53f, 0f, 2.5f,
						0.0f, 0f, 1.0f, 0.0f);

				// the texture loaded before in this context is let go first
				GLES20.glDeleteTextures(1, new int[] { texture }, 0);
				texture = Jacb_Brwn_TextureHelper.loadTexture(myContext, R.drawable.a3);
		
	    // Near,FAr
	        float mNear = 0.1f ; float mFar = 20.0f;
	   
		     float fovy = 0.5584642f; 
		     
		     float aspect = ((float)width / (float)height);
		    
		     
	        // Set A Perspective matrix
		     glUnused.glMatrixMode(GL10.GL_PROJECTION);
		     float top = mNear * (float)Math.tan(fovy/20.2f);
		    // When isflag is false, fovy/11.2 gives a larger top than fovy/20.2, so the view is
		    // wider and objects look smaller.
		    if( !Jacb_Brwn_Shiva_Activity.isflag)
		    	top = mNear * (float)Math.tan(fovy/11.2f);

		     float fx=top;
		     
		     // On a 1080x1920 surface the aspect is 0.5625, so fy is about 1.78*top and the
		     // frustum is taller than it is wide.
		     float fy = top/aspect;

		     // Left/right and bottom/top are passed swapped. This mirrors both axes, which equals
		     // a 180-degree turn about the view direction.
		     glUnused.glFrustumf(fx, -fx, fy, -fy, mNear, mFar);
		     
		     glUnused.glMatrixMode(GL10.GL_MODELVIEW);
	    } 

	   
		private final float[] mViewMatrix = new float[16];
		private final float[] viewMatrix = new float[16];
		 
		private final float[] viewProjectionMatrix = new float[16];
		private final float[] projectionMatrixParticle = new float[16];
		private final float[] projectionMatrixSkyBox = new float[16];
		private final float[] projectionMatrixTalent = new float[16];

	 /**
	  * GLES20 particle pass. The view turns by xOffset, by -xRotation and by a slow spin, then is
	  * combined with the particle projection.
	  */
	 private void drawParticle() {   
		        System.out.println("MOVE_" + xRotation);

		        // construct the view matrix for the particles
		        Matrix.setIdentityM(viewMatrix, 0);
		        Matrix.translateM(viewMatrix, 0, 0f, 10f, 1f);
		        
		       Matrix.rotateM(viewMatrix, 0, xOffset, 0.0f, 1.0f,0.0f);
		        
		         Matrix.rotateM(viewMatrix, 0, -xRotation, 0.0f, 1.0f,0.0f);
		         int time = (int) (SystemClock.uptimeMillis() % 80000L);
				// The spin makes a full turn every 80 s; 20000 ms into the cycle gives 90 degrees.
				float angleInDegrees = (360.0f / 80000.0f) * ((int) time);
				
				  Matrix.rotateM(viewMatrix, 0, angleInDegrees, 0.0f, 1.0f, 0.0f);
				 
		        Matrix.multiplyMM(viewProjectionMatrix, 0, projectionMatrixParticle, 0, viewMatrix, 0); 
		                
		        float currentTime = (System.nanoTime() - globalStartTime) / 1000000000f;
		        
		        greenParticleShooter.addParticles(particleSystem, currentTime, 1);
		 
		        // Depth writes are off so additive ONE/ONE particles don't hide each other. Both
		        // settings are restored after the draw.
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
		 * Decodes the resource, uploads it to textures[0] with linear filtering and returns the
		 * resource id. The bitmap can be recycled because texImage2D copies its pixels.
		 */
		public int createTexture(GL10 gl, Context contextRegf, int resource) {
			Bitmap tempImage = BitmapFactory.decodeResource(contextRegf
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
