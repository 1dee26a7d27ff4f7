/*
 * A reply type with no fields, so Gson keeps nothing when reading into it.
 */
package com.nordatec.bw.iam.data.network.model.city;

public class CityResponse {

}
