/*
 * Finds the top-level classes of a package by listing the context class loader's resources for the
 * package path, from directories or jar files. getClassList turns the package name into a resource
 * path and, for each resource URL, hands off to the directory walker or the jar scanner. Both pass
 * every candidate name to addClass, which filters the names and loads the classes. Classes are
 * loaded without initialization, and any read or load failure becomes an IllegalStateException.
 */
package com.evriren.nadp.util.common;

import java.io.File;
import java.io.IOException;
import java.net.JarURLConnection;
import java.net.URL;
import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;
import java.util.jar.JarEntry;
import java.util.jar.JarFile;

/**
 * <p>
 * ClassUtil描述: 从classpath（类目录或jar包）中获取某个包下的所有顶层类
 * </p>
 */
public class ClassUtil {
    private static final String CLASS_SUFFIX = ".class";

    /**
     * 获取包下的所有顶层类，recursive为true时包含子包；内部类（名称含$）不包含在内
     */
    public static List<Class<?>> getClassList(String packageName, boolean recursive) {
        List<Class<?>> classes = new ArrayList<Class<?>>();
        String path = packageName.replace('.', '/');
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        try {
            Enumeration<URL> urls = loader.getResources(path);
            while (urls.hasMoreElements()) {
                URL url = urls.nextElement();
                if ("file".equals(url.getProtocol())) {
                    // The URL's file part is percent-encoded, so it is decoded before building the
                    // File; a path with %20 in it would otherwise not be found.
                    addFromDirectory(classes, new File(URLDecoder.decode(url.getFile(), "UTF-8")),
                            packageName, recursive, loader);
                } else if ("jar".equals(url.getProtocol())) {
                    JarFile jar = ((JarURLConnection) url.openConnection()).getJarFile();
                    addFromJar(classes, jar, path, recursive, loader);
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("读取包[" + packageName + "]出错!", e);
        }
        return classes;
    }

    private static void addFromDirectory(List<Class<?>> classes, File dir, String packageName,
                                         boolean recursive, ClassLoader loader) {
        File[] files = dir.listFiles();
        // listFiles returns null when dir is not a readable directory; such a URL adds nothing.
        if (files == null) {
            return;
        }
        for (File file : files) {
            String name = file.getName();
            if (file.isDirectory()) {
                if (recursive) {
                    addFromDirectory(classes, file, packageName + "." + name, true, loader);
                }
            } else {
                // Non-class files reach addClass too and are dropped there by suffix: "a.b" plus
                // "Foo.class" becomes "a.b.Foo.class", then "a.b.Foo".
                addClass(classes, packageName + "." + name, loader);
            }
        }
    }

    private static void addFromJar(List<Class<?>> classes, JarFile jar, String path,
                                   boolean recursive, ClassLoader loader) {
        Enumeration<JarEntry> entries = jar.entries();
        while (entries.hasMoreElements()) {
            String name = entries.nextElement().getName();
            int slash = name.lastIndexOf('/');
            // Directory part of the entry name: "com/x/Foo.class" gives "com/x", and an entry at
            // the jar root gives "".
            String entryPath = slash < 0 ? "" : name.substring(0, slash);
            // Comparing against path + "/" keeps a sibling such as com/xy out when path is com/x.
            if (entryPath.equals(path) || (recursive && entryPath.startsWith(path + "/"))) {
                addClass(classes, name.replace('/', '.'), loader);
            }
        }
    }

    private static void addClass(List<Class<?>> classes, String fileName, ClassLoader loader) {
        // A name containing $ is a nested or anonymous class, so only top-level classes are kept.
        if (!fileName.endsWith(CLASS_SUFFIX) || fileName.indexOf('$') >= 0) {
            return;
        }
        String className = fileName.substring(0, fileName.length() - CLASS_SUFFIX.length());
        try {
            // initialize=false loads the class without running its static initializers.
            classes.add(Class.forName(className, false, loader));
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException("加载类[" + className + "]出错!", e);
        }
    }
}
