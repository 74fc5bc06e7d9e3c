/*
 * Builds a Component from a context, its configuration and listener set, rethrowing the
 * constructor's InvalidConfigException as a ComponentException, so callers handle one checked
 * type.
 */
package factory;

import android.content.Context;

import java.util.LinkedHashSet;

import component.Component;

import config.ComponentConfig;

import errors.ComponentException;
import errors.InvalidConfigException;

public final class ComponentFactory {

	public static Component create(Context context,
									ComponentConfig componentConfig,
									LinkedHashSet listeners)
			throws ComponentException {
		try {
			return new Component(context, componentConfig, listeners);
		} catch (InvalidConfigException e) {
			throw new ComponentException(e);
		}
	}
}
