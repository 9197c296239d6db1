/*
 * Contract for adapters that append another page of items to their data.
 */
package com.torverex.commons.adapter;

import java.util.List;

public interface IAddMore {
	void addMore(List more);
}
