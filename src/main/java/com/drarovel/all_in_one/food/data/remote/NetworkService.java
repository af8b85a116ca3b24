package com.drarovel.all_in_one.food.data.remote;

/**
 * The backend's calls made through Retrofit (base URL {@link #BASE_URL}).
 */
public interface NetworkService {

    String BASE_URL = "https://backend.example/public/api/user/";
}
