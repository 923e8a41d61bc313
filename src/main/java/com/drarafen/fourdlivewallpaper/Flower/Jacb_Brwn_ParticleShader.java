/*
 * Reads the particle vertex and fragment shaders from raw resources, compiles and links them, then
 * looks up each uniform and attribute location once in the constructor. A caller makes the program
 * current with useProgram and then passes the matrix, elapsed time and texture through
 * setUniforms. The attribute locations are package-visible so that the particle system can point
 * its vertex data at them. A failure to create, compile or link gives program 0, and every
 * location is then looked up against that 0.
 */
package com.drarafen.fourdlivewallpaper.Flower;

import static android.opengl.GLES20.*;

import android.content.Context;
import android.util.Log;

import com.drarafen.lourdbuddhalivewallpaper.R;

import java.util.Scanner;

/**
 * The particle program, built from the GLSL in res/raw. A compile or link that fails (as on an
 * OpenGL ES 1 surface) is logged and leaves program 0.
 */
public class Jacb_Brwn_ParticleShader {
	private static final String TAG = "Jacb_Brwn_ParticleShader";

	private final int program;
	private final int uMatrixLocation;
	private final int uTimeLocation;
	private final int uTextureUnitLocation;
	final int aPositionLocation;
	final int aColorLocation;
	final int aDirectionVectorLocation;
	final int aParticleStartTimeLocation;

	public Jacb_Brwn_ParticleShader(Context context) {
		program = linkProgram(
				compileShader(GL_VERTEX_SHADER, readRaw(context, R.raw.jacb_brwn_particle_vertex_shader)),
				compileShader(GL_FRAGMENT_SHADER, readRaw(context, R.raw.jacb_brwn_particle_fragment_shader)));

		// Locations are fetched once here and reused on every frame. GL returns -1 for a name that
		// the linked program does not use, and a uniform call made with -1 is ignored.
		uMatrixLocation = glGetUniformLocation(program, "u_Matrix");
		uTimeLocation = glGetUniformLocation(program, "u_Time");
		uTextureUnitLocation = glGetUniformLocation(program, "u_TextureUnit");
		aPositionLocation = glGetAttribLocation(program, "a_Position");
		aColorLocation = glGetAttribLocation(program, "a_Color");
		aDirectionVectorLocation = glGetAttribLocation(program, "a_DirectionVector");
		aParticleStartTimeLocation = glGetAttribLocation(program, "a_ParticleStartTime");
	}

	public void useProgram() {
		glUseProgram(program);
	}

	/**
	 * Must follow useProgram, because glUniform* writes to the current program. The texture is
	 * bound on unit 0 and the sampler uniform is set to 0 to match; binding it on another unit
	 * without changing the 0 would leave the sampler reading whatever texture is on unit 0.
	 */
	public void setUniforms(float[] matrix, float elapsedTime, int textureId) {
		glUniformMatrix4fv(uMatrixLocation, 1, false, matrix, 0);
		glUniform1f(uTimeLocation, elapsedTime);
		glActiveTexture(GL_TEXTURE0);
		glBindTexture(GL_TEXTURE_2D, textureId);
		glUniform1i(uTextureUnitLocation, 0);
	}

	/**
	 * The \A delimiter matches only at the start of input, so next() returns the whole resource as
	 * a single token. An empty resource makes next() throw NoSuchElementException. Closing the
	 * scanner also closes the resource stream.
	 */
	private static String readRaw(Context context, int resourceId) {
		Scanner scanner = new Scanner(context.getResources().openRawResource(resourceId), "UTF-8");
		try {
			return scanner.useDelimiter("\\A").next();
		} finally {
			scanner.close();
		}
	}

	/**
	 * Returns the shader name, or 0 when creation or compilation fails. On failure the info log is
	 * read before glDeleteShader, because the log goes away with the shader.
	 */
	private static int compileShader(int type, String code) {
		final int shader = glCreateShader(type);
		if (shader == 0) {
			Log.w(TAG, "could not create shader of type " + type);
			return 0;
		}
		glShaderSource(shader, code);
		glCompileShader(shader);
		final int[] status = new int[1];
		glGetShaderiv(shader, GL_COMPILE_STATUS, status, 0);
		if (status[0] == 0) {
			Log.w(TAG, "shader compile failed: " + glGetShaderInfoLog(shader));
			glDeleteShader(shader);
			return 0;
		}
		return shader;
	}

	/**
	 * Returns 0 when either shader is 0, when the program can't be created, or when linking fails.
	 * The caller therefore needs only one check, and a failed compile carries through as a 0
	 * program.
	 */
	private static int linkProgram(int vertexShader, int fragmentShader) {
		final int program = glCreateProgram();
		if (program == 0 || vertexShader == 0 || fragmentShader == 0) {
			Log.w(TAG, "particle program not linked: a shader or the program is missing");
			return 0;
		}
		glAttachShader(program, vertexShader);
		glAttachShader(program, fragmentShader);
		glLinkProgram(program);
		final int[] status = new int[1];
		glGetProgramiv(program, GL_LINK_STATUS, status, 0);
		if (status[0] == 0) {
			Log.w(TAG, "program link failed: " + glGetProgramInfoLog(program));
			glDeleteProgram(program);
			return 0;
		}
		return program;
	}
}
