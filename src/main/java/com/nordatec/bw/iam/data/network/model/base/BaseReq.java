/*
 * Empty class; a subclass gains only a shared type from it, with no fields or behavior.
 */
package com.nordatec.bw.iam.data.network.model.base;

public class BaseReq {
}
