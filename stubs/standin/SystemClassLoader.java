/*
 * Stand-in for Java 8's system class loader, a URLClassLoader, whose addURL Ruby reflects on to load the
 * jars in its libraries folder. It is made the system class loader by -Djava.system.class.loader.
 */
package standin;

import java.net.URL;
import java.net.URLClassLoader;

public class SystemClassLoader extends URLClassLoader
{
    public SystemClassLoader(ClassLoader parent)
    {
        super(new URL[0], parent);
    }
}
