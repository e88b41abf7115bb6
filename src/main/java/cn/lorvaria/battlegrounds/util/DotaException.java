/*
 * A checked exception type; the four constructors hand an optional message and cause straight to
 * Exception, so callers must catch or declare it.
 */
package cn.lorvaria.battlegrounds.util;

/**
 *
    *自定义异常 记录异常情况
 */
public class DotaException extends Exception {

	private static final long serialVersionUID = 1L;

	public DotaException() {
		super();
	}

	public DotaException(String detailMessage, Throwable throwable) {
		super(detailMessage, throwable);
	}

	public DotaException(String detailMessage) {
		super(detailMessage);
	}

	public DotaException(Throwable throwable) {
		super(throwable);
	}

}
