package app.factory;

import e7.e_2;

/**
 * Associates a type with the given handler and returns a factory of the same kind.
 */
public interface ScopedFactory {
	/**
	 * The return type is ScopedFactory, so calls can be chained.
	 */
	ScopedFactory withType(Class type, e_2 encoder);
}
