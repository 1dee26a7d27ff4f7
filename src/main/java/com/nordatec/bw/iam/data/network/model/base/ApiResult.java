package com.nordatec.bw.iam.data.network.model.base;

/**
 * A successful result; ApiResultDs reads no field of it.
 */
public class ApiResult {
}
