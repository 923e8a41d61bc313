/*
 * Compiles a vertex and a fragment GLSL shader read as text from app assets, links them into one
 * program, and looks up the requested uniform and attribute locations once, keeping them in maps.
 * The two static fields record, across all instances, which program is in use and which attribute
 * arrays are enabled, so bind changes GL state only when switching programs. GLES20 calls need a
 * current GL context, so construction, bind and dispose belong on the thread that owns it. A
 * compile or link failure logs the info log and throws RuntimeException.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.content.Context;
import android.opengl.GLES20;
import android.util.Log;

import java.io.IOException;
import java.io.InputStreamReader;
import java.io.Reader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

final class Jacb_Brwn_Shader {

    private int shaderId = -1;
    private int vertexId = -1;
    private int fragmentId = -1;

    private Map<String, Integer> uniformLocations;
    private Map<String, Integer> attribLocations;

    /**
     * Bit i set means attribute array i was enabled by the last bind; one long covers locations 0
     * to 63.
     */
    static int currentShaderId = -1;
    static long currentAttribs = 0;

    /**
     * Order matters: both shaders must compile before linkShader attaches them, and locations can
     * only be queried from a linked program. A name that is not active in the program is stored as
     * -1.
     */
    Jacb_Brwn_Shader(String vertexSource, String vertexCode, String fragmentSource, String fragmentCode, List<String> uniforms, List<String> attribs) {

        vertexId = compileShader(vertexSource, vertexCode, GLES20.GL_VERTEX_SHADER);
        fragmentId = compileShader(fragmentSource, fragmentCode, GLES20.GL_FRAGMENT_SHADER);

        linkShader();

        uniformLocations = new HashMap<String, Integer>();
        attribLocations  = new HashMap<String, Integer>();

        for (String uni : uniforms) {
            uniformLocations.put(uni, GLES20.glGetUniformLocation(shaderId, uni));
        }
        for (String att : attribs) {
            attribLocations.put(att, GLES20.glGetAttribLocation(shaderId, att));
        }
    }

    /**
     * An IOException from a missing or unreadable asset is rethrown unchecked, so callers see the
     * same RuntimeException type as for compile errors.
     */
    static Jacb_Brwn_Shader fromAssets(Context context,
                                 String vertexShaderPath,
                                 String fragmentShaderPath,
                                 List<String> uniforms,
                                 List<String> attribs) {
        try {
            String vertexCode = readShaderSource(context, vertexShaderPath);
            String fragmentCode = readShaderSource(context, fragmentShaderPath);

            return new Jacb_Brwn_Shader(vertexShaderPath, vertexCode,
                    fragmentShaderPath, fragmentCode,
                    uniforms, attribs);
        }
        catch(IOException exn) {
            throw new RuntimeException(exn);
        }
    }

    private static String readShaderSource(Context context, String name) throws IOException {
        // Reads 1024 chars at a time until read returns -1; the finally closes the stream both on
        // success and on a read error.
        Reader input = new InputStreamReader(context.getAssets().open(name));
        try {
            char[] buffer = new char[1024];
            StringBuilder b = new StringBuilder();
            int length;
            while((length = input.read(buffer)) != -1) {
                b.append(buffer, 0, length);
            }
            return b.toString();
        } finally {
            input.close();
        }
    }

    int id() {
        return shaderId;
    }

    void bind() {
        // Rebinding the program already in use does nothing. For example, if the last program
        // enabled locations 0 and 2 (currentAttribs 5), switching disables those two and then sets
        // the bits for the new program's locations.
        if(currentShaderId != shaderId) {

            // disable the vertex attributes from the previous shader
            for (int i=0; i<64; i++) {
                if ((currentAttribs & 1L << i) != 0) {
                    GLES20.glDisableVertexAttribArray(i);
                }
            }

            // unbind any buffers that were previously attached
            GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);

            // change the active shader
            GLES20.glUseProgram(shaderId);
            currentShaderId = shaderId;
            currentAttribs = 0;

            // enable the vertex attributes for the current shader
            // a location of -1 (a name the linker dropped) has no array to enable
            for (int i : attribLocations.values()) {
                if (i < 0) {
                    continue;
                }
                currentAttribs |= 1L << i;
                GLES20.glEnableVertexAttribArray(i);
            }
        }
    }
    /**
     * The name must be one passed in the constructor's list; otherwise get returns null and
     * unboxing throws NullPointerException. The same holds for getAttribLocation.
     */
    int getUniformLocation(String uniform) {
        return uniformLocations.get(uniform);
    }
    int getAttribLocation(String attrib) {
        return attribLocations.get(attrib);
    }

    void dispose() {
        if(fragmentId != -1) {
            GLES20.glDeleteProgram(shaderId);
        }
        if(vertexId != -1) {
            GLES20.glDeleteShader(vertexId);
        }
        if(fragmentId != -1) {
            GLES20.glDeleteShader(fragmentId);
        }
    }

    /**
     * source is only a label for the error log; code is the GLSL text handed to the driver.
     */
    private int compileShader(String source, String code, int type) {
        int id = GLES20.glCreateShader(type);
        GLES20.glShaderSource(id, code);
        GLES20.glCompileShader(id);

        // check if compilation succeeded
        int[] compileSuccess = new int[1];
        GLES20.glGetShaderiv(id, GLES20.GL_COMPILE_STATUS, compileSuccess, 0);
        if(compileSuccess[0] == 0) {
            String log = GLES20.glGetShaderInfoLog(id);
            Log.e("Snowflakes", source + ": compile error:");
            Log.e("Snowflakes", log);
            throw new RuntimeException("shader compile error");
        }
        return id;
    }

    // link the shaders into a linked program
    private void linkShader() {
        shaderId = GLES20.glCreateProgram();
        GLES20.glAttachShader(shaderId, vertexId);
        GLES20.glAttachShader(shaderId, fragmentId);
        GLES20.glLinkProgram(shaderId);

        // check if linking succeeded
        int[] linkSuccess = new int[1];
        GLES20.glGetProgramiv(shaderId, GLES20.GL_LINK_STATUS, linkSuccess, 0);
        if(linkSuccess[0] == 0) {
            String log = GLES20.glGetProgramInfoLog(shaderId);
            Log.e("Snowflakes", "link error: ");
            Log.e("Snowflakes", log);
            throw new RuntimeException("shader link error");
        }
    }

}
