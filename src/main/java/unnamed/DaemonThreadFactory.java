/*
 * Creates threads that each run the given task under one fixed name, with daemon status taken from
 * the constructor flag.
 */
package unnamed;

import java.util.concurrent.ThreadFactory;

public final class DaemonThreadFactory implements ThreadFactory {

  public final String threadName;
  public final boolean daemon;

  public DaemonThreadFactory(String threadName, boolean daemon) {
    this.threadName = threadName;
    this.daemon = daemon;
  }

  @Override
  public final Thread newThread(Runnable task) {
    Thread thread = new Thread(task, threadName);
    thread.setDaemon(daemon);
    return thread;
  }
}
