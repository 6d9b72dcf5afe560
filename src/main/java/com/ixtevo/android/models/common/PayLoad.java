/*
 * Generic container that pairs an integer type code with a data object of any type.
 */
package com.ixtevo.android.models.common;

public class PayLoad<T> {

	private int Type;
	private T data;
	public PayLoad(int type, T data) {
		super();
		Type = type;
		this.data = data;
	}
	public T getData() {
		return data;
	}
	public int getType() {
		return Type;
	}
	public void setData(T data) {
		this.data = data;
	}
	public void setType(int type) {
		Type = type;
	}
}
