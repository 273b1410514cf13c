package com.minelin.union.base.net;

import java.util.Map;

/**
 * Form request base: a URL and a flat parameter map, with the paging processor.
 */
public abstract class BaseHttpRequest {

	protected Processor processor = new Processor();

	public Processor getProcessor() {
		return processor;
	}

	public abstract String getURL();

	public abstract Map<String, String> getRequestParams();
}
