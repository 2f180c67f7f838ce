package com.brisarix.SocialUtils;

/**
 * Sharing options of the social networks. HomeActivity only declares a field of it; sharing goes
 * through SharePhoto.
 */
public class SocialShareOption {
}
