package org.jeecgframework.core.common.exception;

/**
 * A failure of a business rule, carrying the message shown to the caller.
 */
public class BusinessException extends RuntimeException {

	private static final long serialVersionUID = 1L;

	public BusinessException(String message) {
		super(message);
	}
}
