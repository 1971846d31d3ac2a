/*
 * PrivilegedAction that calls SimpleLog.a with the stored name when run, so the call can be made
 * through AccessController.doPrivileged.
 */
package unnamed;

import java.security.PrivilegedAction;

import org.apache.commons.logging.impl.SimpleLog;

public final class PrivilegedLogAction implements PrivilegedAction
{
	public final String name;

	public PrivilegedLogAction(String name) {
		this.name = name;
	}

	@Override
	public final Object run() {
		String logName = this.name;
		return SimpleLog.a(logName);
	}
}
