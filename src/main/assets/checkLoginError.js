(function () {
    var error = document.querySelector('[role="alert"], .error');
    return error && error.innerText ? error.innerText : null;
})();
