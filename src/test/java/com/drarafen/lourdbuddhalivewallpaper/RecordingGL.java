/*
 * Records every call made through a dynamic GL11 proxy as two parallel lists, one of method names
 * and one of argument arrays, so that calls(name) can later pick out each call's arguments by name
 * in call order. The proxy answers glGenTextures itself by filling the caller's array from a
 * counter. For every other call it only records, and it returns an empty string, zero, false or
 * null by return type.
 */
package com.drarafen.lourdbuddhalivewallpaper;

import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

import javax.microedition.khronos.opengles.GL11;

/**
 * A GL10 + GL11 that records every call in order; glGenTextures hands out the names 1, 2, 3, ….
 */
class RecordingGL implements InvocationHandler {
	final List<String> names = new ArrayList<String>();
	final List<Object[]> args = new ArrayList<Object[]>();
	final GL11 gl = (GL11) Proxy.newProxyInstance(GL11.class.getClassLoader(), new Class<?>[] { GL11.class }, this);
	int textures;

	@Override
	public Object invoke(Object proxy, Method m, Object[] a) {
		names.add(m.getName());
		args.add(a);
		// This matches glGenTextures(n, int[] textures, offset), and the instanceof check passes
		// over the buffer overload. With the counter at 0, a call gen(2, arr, 0) writes 1 and 2
		// into arr[0] and arr[1].
		if (m.getName().equals("glGenTextures") && a[1] instanceof int[]) {
			for (int i = 0; i < (Integer) a[0]; i++) {
				((int[]) a[1])[(Integer) a[2] + i] = ++textures;
			}
		}
		Class<?> r = m.getReturnType();
		// A null returned for an int or boolean method would fail when the proxy unboxes it, so
		// those types get 0 and false.
		return r == String.class ? "" : r == int.class ? (Object) 0 : r == boolean.class ? (Object) false : null;
	}

	/** The arguments of each call of that name, in order. */
	List<Object[]> calls(String name) {
		List<Object[]> found = new ArrayList<Object[]>();
		for (int i = 0; i < names.size(); i++) {
			if (names.get(i).equals(name)) {
				found.add(args.get(i));
			}
		}
		return found;
	}

	/**
	 * The texture counter is left as is, so names handed out after a clear go on from where they
	 * stopped.
	 */
	void clear() {
		names.clear();
		args.clear();
	}
}
