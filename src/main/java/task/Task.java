/*
 * Unit of work that carries a priority and is run by run().
 */
package task;

public interface Task {
	int getPriority();

	void run();
}
