package com.alnotor.addme.api;

/**
 * Handed to AddMeRepository beside the services; the repository signs its own requests
 * (AddMeRepository.authorization), so this holds nothing of its own.
 */
public class ApiHelper {
}
