package com.drarovel.all_in_one.multiService.model;

import com.drarovel.all_in_one.common.AddAddressResponse;

/**
 * The user's favourite locations (VIEW_FAVOURITE_LOCATION): the saved addresses, in the same shape.
 */
public class ModelFavourite extends AddAddressResponse {
}
