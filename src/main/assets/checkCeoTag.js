(function () {
    // Non-empty once the login form (its password field) is on the page
    return document.querySelector('input[type="password"]') ? 'login-form' : '';
})();
