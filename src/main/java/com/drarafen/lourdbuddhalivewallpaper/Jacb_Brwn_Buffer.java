/*
 * Wraps one OpenGL ES 2.0 vertex buffer object. The two factories copy a Java array into a direct
 * buffer and pass it to the constructor. The constructor creates a buffer name, uploads the bytes
 * and unbinds it. bind later points a shader attribute at the buffer, and dispose deletes it.
 * Every GL call here needs a current GL context on the calling thread.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import android.opengl.GLES20;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;

final class Jacb_Brwn_Buffer {
    private int id;
    /**
     * GL data type of each component, such as GL_BYTE or GL_FLOAT, passed to glVertexAttribPointer
     * when binding.
     */
    private int type;
    /**
     * Number of components per vertex, for example 3 for xyz positions.
     */
    private int components;

    int id() {
        return id;
    }
    int type() {
        return type;
    }
    int components() {
        return components;
    }

    Jacb_Brwn_Buffer(ByteBuffer data, int type, int components, int usage) {
        this.type = type;
        this.components = components;

        // create buffer
        int[] ids = new int[1];
        GLES20.glGenBuffers(1, ids, 0);
        id = ids[0];

		// buffer data
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, id);
        // The size comes from capacity(), which is correct because both factories allocate the
        // buffer exactly as large as the data.
        GLES20.glBufferData(GLES20.GL_ARRAY_BUFFER, data.capacity(), data, usage);
        // Unbinds so that later array-buffer calls elsewhere do not write into this buffer.
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, 0);
    }

    static Jacb_Brwn_Buffer fromByteArray(byte[] data, int components) {
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length);
        ((Buffer) buffer.put(data)).position(0);
        return new Jacb_Brwn_Buffer(buffer, GLES20.GL_BYTE, components, GLES20.GL_STATIC_DRAW);
    }
    static Jacb_Brwn_Buffer fromFloatArray(float[] data, int components) {
        // Each float takes 4 bytes, so 9 floats give 36 bytes; native order makes GL read the
        // floats as written.
        ByteBuffer buffer = ByteBuffer.allocateDirect(data.length * 4).order(ByteOrder.nativeOrder());
        ((Buffer) buffer.asFloatBuffer().put(data)).position(0);
        return new Jacb_Brwn_Buffer(buffer, GLES20.GL_FLOAT, components, GLES20.GL_STATIC_DRAW);
    }

    void dispose() {
        GLES20.glDeleteBuffers(1, new int[] { id }, 0);
        // After deletion the id is -1, which no longer names a live buffer.
        id = -1;
    }

    void bind(int attribute) {
        GLES20.glBindBuffer(GLES20.GL_ARRAY_BUFFER, id);
        // Stride 0 means tightly packed data, and offset 0 is read from the start of the bound
        // buffer, which stays bound for the caller's draw.
        GLES20.glVertexAttribPointer(attribute, components, type, false, 0, 0);
    }
}
